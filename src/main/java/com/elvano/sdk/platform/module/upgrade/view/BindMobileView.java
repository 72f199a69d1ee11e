/*
 * Builds the guest-account phone binding screen: an info line, a phone field, a captcha field with
 * its send button, and a next button, stacked in a vertical LinearLayout. createView must
 * run before the other methods, because they read the fields it fills. A caller holding
 * DownloadView wires its callbacks through setNextListener, setImeNextListener and
 * setActionListener. Each of these wraps the listener together with this view. checkPhone
 * validates a number before the caller acts on it, and the captcha countdown is started and
 * stopped under one shared key.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.module.upgrade.view.base.DownloadView;

public class BindMobileView extends BaseView implements DownloadView {
    Context context;
    private TextView infoText;

    /**
     * Package-visible, unlike infoText and nextButton, so other classes in this package can read
     * the field directly.
     */
    InputFieldView phoneInput;

    InputFieldView captchaInput;
    
    private QzXButton nextButton;

    public BindMobileView(Context context) {
        super(context);
        this.context = context;
        // The close event is registered for every LoginChannel.type except 3. With type 3, no
        // setCloseEvent call is made here.
        if (LoginChannel.type != 3) {
            setCloseEvent(9, "关闭账号升级", "closeup");
        }
    }

    @Override
    public View createView(Context context, String... params) {
        setBackVisible(true);
        setTitle("账号安全");
        
        infoText = new TextView(context);
        LinearLayout.LayoutParams infoTextLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoTextLP.gravity = Gravity.CENTER_HORIZONTAL;
        infoTextLP.topMargin = DensityUtils.dip2px(context, 20F);
        infoTextLP.leftMargin = DensityUtils.dip2px(context, 20F);
        infoTextLP.rightMargin = DensityUtils.dip2px(context, 20F);
        infoText.setText("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。您如拒绝提供，不影响继续使用游戏服务。");
        infoText.setTextColor(0xFF313131);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        
        phoneInput = new InputFieldView(context, 0);
        // Caps typing at 13 characters. checkPhone still decides whether the number is valid, so
        // the cap only bounds input length.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        phoneInput.getEditText().setFilters(filters);
        LinearLayout.LayoutParams yz6CommonEditLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        yz6CommonEditLP.topMargin = DensityUtils.dip2px(context, 10F);
        phoneInput.setLeftIcon(context, ImageNames.phoneIcon());
        phoneInput.addClearButton(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setDividerVisible(true);

        captchaInput = new InputFieldView(context, 0);
        RelativeLayout.LayoutParams yz6CaptchaEditLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        yz6CaptchaEditLP.topMargin = DensityUtils.dip2px(context, 10F);
        captchaInput.setHint("请输入验证码");
        captchaInput.setDividerVisible(false);
        captchaInput.setLeftIcon(context, ImageNames.captchaIcon());
        captchaInput.addCaptchaButton(context, "获取验证码");
        
        nextButton = new QzXButton(context);
        LinearLayout.LayoutParams nextButtonLP = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282F), DensityUtils.dip2px(context, 40F));
        nextButtonLP.topMargin = DensityUtils.dip2px(context, 15F);
        nextButtonLP.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一页");
        
        // The order of the addView calls fixes the top-to-bottom order: info, phone, captcha,
        // next.
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(infoText, infoTextLP);
        wrapper.addView(phoneInput, yz6CommonEditLP);
        wrapper.addView(captchaInput, yz6CaptchaEditLP);
        wrapper.addView(nextButton, nextButtonLP);

        return wrapper;
    }
    
    @Override
    public void setImeNextListener(Activity activity, NextClickListener listener) {
    	//手机号键盘完成按钮
        phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The done key is routed through PhoneEditorAction, which receives this view and the
        // listener. The activity argument is not passed on.
        phoneInput.getEditText().setOnEditorActionListener(new PhoneEditorAction(this, listener));
    }
    
    @Override
    public void setNextListener(NextClickListener listener) {
        // A null listener returns early, leaving any click handler already on nextButton in place.
        if (listener == null) {
            return;
        }

        nextButton.setOnClickListener(new NextClick(this, listener));
    }

    @Override
    public void startCountdown() {
        // Guards against calls made before createView has built the captcha field.
        if (captchaInput == null) {
            return;
        }
        
        // This key must match the one in setActionListener so that both calls address the same
        // countdown.
        captchaInput.startCountdown(getContext(), "captcha_time_upgrade_mobile");
    }
    
    @Override
    public void setActionListener(NextClickListener listener) {
        if (captchaInput == null) {
            return;
        }
        
        // CaptchaClick bundles this view and the listener into the click handler handed to the
        // countdown.
        captchaInput.bindCaptchaButton(getContext(), "captcha_time_upgrade_mobile", new CaptchaClick(this, listener));
    }

    @Override
    public void setMobile(String prompt) {
        phoneInput.setText(prompt);
    }
    
    @Override
    public void setDescription(String ltext) {
        infoText.setText(ltext);
    }

    public void showBackButton(boolean loading) {
        // The flag goes straight to setBackVisible, so true shows the back button.
        setBackVisible(loading);
    }

    @Override
    public boolean checkPhone(String account) {
        // TextUtils.isEmpty treats null and the empty string alike. Both show the empty-input
        // toast, report the failure and return false.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), "请输入手机号");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 2);
            return false;
        }
        // Only isPhoneNumber11 decides acceptance, and no spaces are stripped first. Any non-empty value
        // it rejects falls through to the second toast and report.
        if (SdkCommonUtils.isPhoneNumber11(account)) {
            return true;
        }
        ToastUtils.show(getContext(), "请输入正确的手机号");
        DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 2);
        return false;
    }

}
