/*
 * The SMS-code page of the Yz6 family, driven by SendCodeModel: a tip line, the phone the code is
 * sent to, a code input with its get-code button, a confirm button and a switch link (another way
 * of verifying). Get-code runs the send-code listener; confirm hands the typed code and the phone,
 * in that order, to the verify listener. startCountdown runs after a code was sent. The six
 * navigation arguments are the events BaseLoginView reports for back and close.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.base.SendCodeView;

/**
 * Unlike QzSendCodeLayout, this class sets no title and wraps no back listener, so it handles
 * neither back nor close itself.
 */
public class SendCodeLayout extends BaseLoginView implements SendCodeView {

    /**
     * Shared by bindCaptchaButton and startCountdown so both name one countdown; the Qz page uses
     * the identical string.
     */
    private static final String COUNTDOWN_KEY = "captcha_time_send_code";
    /**
     * Left without initialisers: if createView runs during the superclass constructor, an
     * initialiser, even = null, would run afterwards and wipe what createView set.
     */
    private TextView tipText;
    private TextView mobileText;
    /**
     * codeInput and mobile are package-private, open to classes in this package.
     */
    InputItemView codeInput;
    private Yz6XButton verifyButton;
    private TextView switchText;
    /**
     * Starts as "" and setMobile maps null to "", so verify hands over "" when no phone was set.
     */
    String mobile = "";

    public SendCodeLayout(SdkActivity activity, int backCode, String backText, String backTag,
                          int closeCode, String closeText, String closeTag) {
        // All six values go to BaseLoginView; this class stores none of them.
        super(activity, backCode, backText, backTag, closeCode, closeText, closeTag);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        tipText = new TextView(context);
        // The tip is white here and the phone and switch link are orange, where the Qz page uses
        // dark grey and blue.
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = DensityUtils.dip2px(context, 10);
        tipParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(tipText, tipParams);

        mobileText = new TextView(context);
        mobileText.setTextColor(0xFFED610F);
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileParams.topMargin = DensityUtils.dip2px(context, 8);
        mobileParams.leftMargin = DensityUtils.dip2px(context, 10);
        root.addView(mobileText, mobileParams);

        codeInput = new InputItemView(context, 0);
        codeInput.setHint("请输入验证码");
        // Limits the typed code to 11 characters.
        codeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeInput.setIcon(context, ImageNames.captchaIcon());
        // Label only; bindCaptchaButton in setSendCodeListener supplies the click action.
        codeInput.addCaptchaButton(context, "获取验证码");
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DensityUtils.dip2px(context, 15);
        root.addView(codeInput, codeParams);

        verifyButton = new Yz6XButton(context);
        verifyButton.setText("确定");
        verifyButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(verifyButton, buttonParams);

        switchText = new TextView(context);
        switchText.setTextColor(0xFFED610F);
        switchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Hidden until setSwitchEnabled(true) makes it VISIBLE.
        switchText.setVisibility(View.GONE);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchParams.topMargin = DensityUtils.dip2px(context, 12);
        switchParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(switchText, switchParams);
        return root;
    }

    @Override
    public void setTip(String tip) {
        tipText.setText(tip);
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so a hidden link takes no space below the button.
        switchText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSwitchText(String text) {
        switchText.setText(text);
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile == null ? "" : mobile;
        // With a null phone the label ends right after the colon.
        mobileText.setText("手机号：" + this.mobile);
    }

    @Override
    public void setSendCodeListener(View.OnClickListener listener) {
        codeInput.bindCaptchaButton(getContext(), COUNTDOWN_KEY, listener);
    }

    @Override
    public void setVerifyListener(final NextClickListener listener) {
        // Each call replaces the earlier click listener. listener must not be null, as it is
        // invoked directly.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first: "  " counts as empty and only shows the toast, while " 1234 "
                // reaches the listener as "1234".
                String code = codeInput.getInputText().trim();
                if (code.length() == 0) {
                    ToastUtils.show(getContext(), "请输入验证码");
                    return;
                }
                // mobile is read when the tap happens, so a later setMobile is still picked up.
                listener.onClick(code, mobile);
            }
        });
    }

    @Override
    public void setSwitchListener(View.OnClickListener listener) {
        switchText.setOnClickListener(listener);
    }

    @Override
    public void startCountdown() {
        // Uses the key given to bindCaptchaButton in setSendCodeListener.
        codeInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }
}
