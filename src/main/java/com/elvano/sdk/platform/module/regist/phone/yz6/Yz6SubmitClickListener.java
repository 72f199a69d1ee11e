/*
 * Handles clicks on the login button. It reads both fields and calls the two-argument
 * NextClickListener.onClick only if validatePhone accepts the phone.
 */
package com.elvano.sdk.platform.module.regist.phone.yz6;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class Yz6SubmitClickListener implements View.OnClickListener {
    final Yz6PhoneRegisterView view;

    final NextClickListener listener;

    Yz6SubmitClickListener(Yz6PhoneRegisterView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = this.view.phoneInput.getInputText();
        String captcha = this.view.captchaInput.getInputText();
        if (view.validatePhone(phone)) {
            // The captcha value is not validated here and may be empty.
            this.listener.onClick(phone, captcha);
        }
    }
}
