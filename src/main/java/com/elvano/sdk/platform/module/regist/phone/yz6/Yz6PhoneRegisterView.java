/*
 * Builds the Yz6-styled phone-number login form: a phone field, a captcha field with a send-code
 * button, and a login button, stacked vertically. createView must run before any other method,
 * because it assigns the fields they use. The Yz6 listener classes read phoneInput and
 * captchaInput directly when events fire. The editor and submit listeners gate their callbacks on
 * validatePhone, while the captcha button applies its own test.
 */
package com.elvano.sdk.platform.module.regist.phone.yz6;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.regist.view.base.RegistStepView;

public class Yz6PhoneRegisterView extends BaseLoginView implements RegistStepView {
    
    /**
     * Package-private so the Yz6 listener classes in this package can read the typed values at
     * event time.
     */
    InputItemView     phoneInput;
    InputItemView     captchaInput;
    private Yz6XButton        submitButton;
    
    public Yz6PhoneRegisterView(Context context) {
        super(context, 3, "取消手机账号登录", "closelogin");
    }
    
    @Override
    public View createView(Context context, final String... args) {
        setCenterMode(true);
        // 手机号输入框
        phoneInput = new InputItemView(context, 0);
        // The phone row wraps its content and has a 40dp top margin.
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pp.topMargin = DensityUtils.dip2px(context, 40.0F);
        phoneInput.setIcon(context, ImageNames.phoneIcon());
        phoneInput.setupInput(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setClearEnabled(true);
        // 验证码输入框
        captchaInput = new InputItemView(context, 0);
        RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cp.topMargin = DensityUtils.dip2px(context, 10.0F);
        captchaInput.setHint("请输入验证码");
        captchaInput.setClearEnabled(false);
        captchaInput.setIcon(context, ImageNames.captchaIcon());
        // The send-code button exists from here on, but it stays without a click handler until
        // setCaptchaListener runs.
        captchaInput.addCaptchaButton(context, "获取验证码");
        // 提交按钮
        submitButton = new Yz6XButton(context);
        // The login button is a fixed 282x40dp, centred horizontally, with 15dp above it.
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 282.0F), DensityUtils.dip2px(context, 40.0F));
        bp.topMargin = DensityUtils.dip2px(context, 15.0F);
        bp.gravity = Gravity.CENTER_HORIZONTAL;
        submitButton.setText("登录");
        // 组装
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(phoneInput, pp);
        root.addView(captchaInput, cp);
        root.addView(submitButton, bp);
        return root;
    }
    
    @Override
    public void bindEditorAction(Activity activity, final NextClickListener listener) {
        // This guard covers a call made before createView; in that case the editor action is left
        // unbound.
        if (phoneInput == null) {
            return;
        }
        // IME_ACTION_DONE shows a Done key on the keyboard, and pressing it triggers
        // Yz6EditorActionListener.
        phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.getEditText().setOnEditorActionListener(
                new Yz6EditorActionListener(this, listener));
    }
    
    @Override
    public void setCaptchaListener(final ClickCallResultListener listener) {
        // A null listener leaves the send-code button unbound. captchaInput itself is not
        // null-checked, so createView must have run.
        if (listener == null) { return; }
        // Uses the same key string as onCodeSent.
        captchaInput.bindCaptchaButton(
                getContext(),
                "captcha_time_register_mobile",
                new Yz6CaptchaClickListener(this, listener));
    }
    
    @Override
    public void setNextListener(final NextClickListener listener) {
        if (listener == null) { return; }
        submitButton.setOnClickListener(
                new Yz6SubmitClickListener(this, listener));
    }
    
    @Override
    public void onCodeSent() {
        // Does nothing if called before createView.
        if (captchaInput == null) { return; }
        captchaInput.startCountdown(getContext(), "captcha_time_register_mobile");
    }
    
    @Override
    public void setMobile(String phone) {
        // There is no null guard, so calling this before createView throws a NullPointerException.
        phoneInput.setInputText(phone);
    }
    
    @Override
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请输入手机号");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 1);
            return false;
        }
        if (phone.length() < 6) {
            ToastUtils.show(getContext(), "请输入正确的手机号");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }
        if (!SdkCommonUtils.isPhoneNumber11(phone)) {
            ToastUtils.show(getContext(), "请输入正确的手机号");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }
        return true;
    }
}
