/*
 * Confirm on the reset-login phone page: checks the entered code for the entered number. The
 * one-argument click is not used.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;

class PhoneConfirmClickListener implements NextClickListener {

    final DevicePhoneVerifyModel model;

    PhoneConfirmClickListener(DevicePhoneVerifyModel deviceVerifyModel) {
        this.model = deviceVerifyModel;
    }

    @Override
    public void onClick(String str) {
    }

    @Override
    public void onClick(String code, String phone) {
        this.model.submitVerifyCode(code, phone);
    }
}
