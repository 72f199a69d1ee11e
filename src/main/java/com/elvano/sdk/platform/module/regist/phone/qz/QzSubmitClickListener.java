/*
 * Handles clicks on the login button. It reads both fields and calls the two-argument
 * NextClickListener.onClick only when validatePhone accepts the phone.
 */
package com.elvano.sdk.platform.module.regist.phone.qz;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class QzSubmitClickListener implements View.OnClickListener {
    final QzPhoneRegisterView view;

    final NextClickListener listener;

    QzSubmitClickListener(QzPhoneRegisterView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = this.view.phoneInput.getInputText();
        String captcha = this.view.captchaInput.getInputText();
        if (view.validatePhone(phone)) {
            // The captcha value is not checked here and may be empty.
            this.listener.onClick(phone, captcha);
        }
    }
}
