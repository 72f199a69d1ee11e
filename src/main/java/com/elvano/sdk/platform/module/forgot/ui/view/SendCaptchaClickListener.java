/*
 * Handles a tap on the send-captcha button. It reads the phone text from the layout, and only when
 * SdkCommonUtils accepts it does it start the countdown and pass the phone to the listener. An
 * invalid number starts no countdown and triggers no callback.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

class SendCaptchaClickListener implements View.OnClickListener {
    final AccountStepLayout layout;
    final NextClickListener listener;

    SendCaptchaClickListener(AccountStepLayout layout, NextClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        String phone = this.layout.phoneInput.getText();
        if(SdkCommonUtils.validatePhoneNumber(this.layout.context, phone)) {
            // The countdown starts before the listener is called, under the same key that
            // requestCaptcha registered.
            this.layout.captchaInput.startCountdown(this.layout.context, "captcha_time_forgot_account");
            this.listener.onClick(phone);
        }

    }
}
