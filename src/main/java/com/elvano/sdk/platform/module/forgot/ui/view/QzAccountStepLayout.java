/*
 * The Qz twin of AccountStepLayout, the phone step of password recovery (ForgotAccountModel): a
 * hint, the phone, the code with its get-code button and a next button. Get-code checks the phone,
 * starts the countdown and hands the phone to the captcha listener; next hands the code and the
 * phone, in that order, to the next listener.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.forgot.ui.contract.AccountStepContract;
import com.elvano.sdk.platform.notice.PageTracker;

public class QzAccountStepLayout extends BaseView implements AccountStepContract {

    /**
     * The same key is given to setCaptchaListener and startCountdown, so both refer to one
     * countdown.
     */
    private static final String COUNTDOWN_KEY = "captcha_time_forgot_account";
    /**
     * Assigned in createView, so setPhone and the listener setters need the view built first.
     */
    InputFieldView phoneInput;
    InputFieldView captchaInput;
    private QzXButton nextButton;

    public QzAccountStepLayout(Context context) {
        super(context, 6, "关闭页面", "closeretri");
    }

    @Override
    protected View createView(Context context, String... args) {
        // As in the Yz6 twin, back is hidden when this is the only page.
        boolean onlyPage = (PageTracker.getInstance().getPageStack() != null) && (PageTracker.getInstance().getPageStack().size() <= 1);
        setBackVisible(!onlyPage);
        setTitle("找回密码");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView tipView = new TextView(context);
        tipView.setText("如果已经绑定手机，可通过短信验证找回密码。");
        tipView.setTextColor(0xFF9B9B9B);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = DensityUtils.dip2px(context, 24);
        tipParams.rightMargin = DensityUtils.dip2px(context, 24);
        layout.addView(tipView, tipParams);

        phoneInput = new InputFieldView(context, 0);
        phoneInput.setHint("请输入手机号注册/登录");
        phoneInput.setClearVisible(true);
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        phoneInput.setLeftIcon(context, ImageNames.phoneIcon());
        phoneInput.initPhoneInput(context);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = DensityUtils.dip2px(context, 20);
        layout.addView(phoneInput, phoneParams);

        captchaInput = new InputFieldView(context, 0);
        captchaInput.setHint("请输入验证码");
        captchaInput.setClearVisible(false);
        captchaInput.setLeftIcon(context, ImageNames.captchaIcon());
        captchaInput.setCaptchaButton(context, "获取验证码");
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DensityUtils.dip2px(context, 10);
        layout.addView(captchaInput, codeParams);

        nextButton = new QzXButton(context);
        nextButton.setText("下一步");
        nextButton.setButtonStyle(0);
        // Fixed at 282dp by 40dp and centred horizontally, instead of stretching to the row width
        // like the inputs.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(nextButton, buttonParams);
        return layout;
    }

    /**
     * Ignores the listener; this layout wires no back action of its own.
     */
    @Override
    public void setBackListener(NextClickListener listener) {
    }

    @Override
    public void setPhone(String phone) {
        phoneInput.setText(phone);
    }

    @Override
    public void setNextListener(final NextClickListener listener) {
        // Each call replaces the button's previous click listener. Both texts are read when the
        // button is clicked, not when the listener is set.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code comes first and the phone second, which is the (captcha, phone) order
                // NextStepListener passes to verifyCode.
                listener.onClick(captchaInput.getText(), phoneInput.getText());
            }
        });
    }

    @Override
    public void requestCaptcha(final NextClickListener listener) {
        // With a null listener, no get-code handler is installed here.
        if (listener == null) {
            return;
        }
        captchaInput.setCaptchaListener(getContext(), COUNTDOWN_KEY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText();
                // An invalid phone starts no countdown and calls no listener.
                if (SdkCommonUtils.validatePhoneNumber(getContext(), phone)) {
                    // The countdown starts before the listener runs, so the button is already
                    // counting even if the later request fails.
                    captchaInput.startCountdown(getContext(), COUNTDOWN_KEY);
                    listener.onClick(phone);
                }
            }
        });
    }
}
