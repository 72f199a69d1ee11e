/*
 * The Qz phone verification page of the reset-login flow (DevicePhoneVerifyModel): phone input,
 * code input with its get-code button, and a confirm button. The get-code button hands the phone to
 * the next listener (which checks the number and sends the first code); once refresh reports a sent
 * code, further presses go to the send-code listener (resend). Confirm hands the code and the
 * phone, in that order, to the confirm listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.DevicePhoneVerifyView;

/**
 * The get-code button and refresh share COUNTDOWN_KEY. The listener the button calls depends on
 * codeSent, which only refresh sets. The confirm button reads both inputs at click time and checks
 * neither.
 */
public class QzDevicePhoneVerifyView extends BaseView implements DevicePhoneVerifyView {

    /**
     * The same key goes to bindCaptchaButton and to startCountdown, which ties the countdown
     * started in refresh to the button bound in createView.
     */
    private static final String COUNTDOWN_KEY = "captcha_time_device_phone";
    InputFieldView phoneInput;
    InputFieldView codeInput;
    private QzXButton confirmButton;
    NextClickListener sendCodeListener;
    NextClickListener nextListener;
    NextClickListener confirmListener;
    /**
     * Set by refresh once a code has been sent for this page.
     */
    boolean codeSent = false;

    public QzDevicePhoneVerifyView(Context context) {
        super(context);
    }

    @Override
    protected View createView(final Context context, String... args) {
        setTitle("手机验证");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        phoneInput = new InputFieldView(context, 0);
        phoneInput.setHint("请输入手机号");
        // The limit counts spaces too. Spaces are stripped before the number is used, so "138 1234
        // 5678" (13 characters) is checked and passed on as "13812345678".
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        phoneInput.setIcon(context, ImageNames.phoneIcon());
        phoneInput.setDividerVisible(true);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(phoneInput, phoneParams);

        codeInput = new InputFieldView(context, 0);
        codeInput.setHint("请输入验证码");
        codeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeInput.setIcon(context, ImageNames.captchaIcon());
        codeInput.addCaptchaButton(context, "获取验证码");
        codeInput.bindCaptchaButton(context, COUNTDOWN_KEY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed before validation. validatePhoneNumber ends the click early
                // on a failing number, so neither listener sees it.
                String phone = phoneInput.getInputText().replace(" ", "");
                if (!SdkCommonUtils.validatePhoneNumber(context, phone)) {
                    return;
                }
                // Before the first refresh, or when no send-code listener is set, the press goes
                // to nextListener; after refresh it goes to sendCodeListener. codeSent is never
                // cleared in this class, so every later press on this page goes to the resend
                // listener.
                NextClickListener listener = codeSent && sendCodeListener != null ? sendCodeListener : nextListener;
                if (listener != null) {
                    listener.onClick(phone);
                }
            }
        });
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(codeInput, codeParams);

        confirmButton = new QzXButton(context);
        confirmButton.setText("确定");
        confirmButton.setStyle(0);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // The code is passed as typed, untrimmed, while the phone has its spaces
                    // removed. Nothing here checks whether either value is empty.
                    confirmListener.onClick(codeInput.getInputText(), phoneInput.getInputText().replace(" ", ""));
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    @Override
    public void setNumberEditable(boolean editable) {
        // Only the edit text is disabled; the get-code button still reads the number in the field.
        phoneInput.getEditText().setEnabled(editable);
    }

    @Override
    public void setPhone(String phone) {
        phoneInput.setInputText(phone);
    }

    @Override
    public void setSendCodeListener(NextClickListener listener) {
        this.sendCodeListener = listener;
    }

    @Override
    public void setNextListener(NextClickListener listener) {
        this.nextListener = listener;
    }

    @Override
    public void setConfirmListener(NextClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void refresh() {
        // Marks the code as sent before starting the countdown, so any press after this goes to
        // the resend listener.
        codeSent = true;
        codeInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }
}
