/*
 * Receives the phone number from the login choice view once the agreement dialog is accepted, and
 * starts sending the SMS code exactly as the next button does (SendCodeNextListener).
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class SelectSendCodeListener implements SingleDataClickListener {

    final SelectModelNew model;

    SelectSendCodeListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String phone) {
        new SendCodeNextListener(this.model).onClick(phone);
    }
}
