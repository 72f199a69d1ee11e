/*
 * Resend on the reset-login phone page: sends the code again for the number in the input, the
 * same way as the first send (ResetNextClickListener). The two-argument click is not used.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;

class SendCodeClickListener implements NextClickListener {

    final DevicePhoneVerifyModel model;

    SendCodeClickListener(DevicePhoneVerifyModel deviceVerifyModel) {
        this.model = deviceVerifyModel;
    }

    @Override
    public void onClick(String phone) {
        new ResetNextClickListener(this.model).onClick(phone);
    }

    @Override
    public void onClick(String code, String phone) {
    }
}
