/*
 * Click handler that reads the phone number from the parent PhoneLoginView and passes it to the
 * NextClickListener only when SdkCommonUtils.validatePhoneNumber accepts it. An invalid number
 * ends the click without a callback.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

class CaptchaTimeListener implements View.OnClickListener {
    final PhoneLoginView parent;
    final NextClickListener listener;

    CaptchaTimeListener(PhoneLoginView view, NextClickListener listener) {
        this.parent = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = parent.phoneInput.getInputText();
        if (SdkCommonUtils.validatePhoneNumber(parent.context, phone))
            listener.onClick(phone);
    }
}
