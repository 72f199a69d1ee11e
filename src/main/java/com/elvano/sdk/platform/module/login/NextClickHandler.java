/*
 * Forwards a two-argument next click to the model's verification-code login, keeping the argument
 * order. The single-argument click does nothing.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;

class NextClickHandler implements NextClickListener {

    final SelectModelNew model;

    NextClickHandler(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String code, String phone) {
        this.model.verifyPhoneCode(code, phone);
    }

    @Override
    public void onClick(String str) {
    }
}
