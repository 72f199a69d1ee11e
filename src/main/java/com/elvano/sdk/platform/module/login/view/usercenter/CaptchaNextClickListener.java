/*
 * Click handler for the get-captcha button; it forwards the typed phone number to the callback
 * only when validation passes.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

class CaptchaNextClickListener implements View.OnClickListener {
    final CaptchaLoginView owner;
    final NextClickListener callback;

    CaptchaNextClickListener(CaptchaLoginView owner, NextClickListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.phoneInput.getInputText();
        // Validation uses the owner's context, and an invalid number leaves the callback uncalled.
        if (SdkCommonUtils.validatePhoneNumber(owner.context, phone)) {
            this.callback.onClick(phone);
        }
    }
}
