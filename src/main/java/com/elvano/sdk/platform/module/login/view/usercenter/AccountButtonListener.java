/*
 * Click on the account entry of PhoneLoginView's other-login row, passed on to the caller's
 * listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class AccountButtonListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    AccountButtonListener(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
