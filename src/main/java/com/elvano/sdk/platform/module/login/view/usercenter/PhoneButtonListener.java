/*
 * Click on the phone-verify entry of PhoneLoginView's other-login row, passed on to the caller's
 * listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class PhoneButtonListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    PhoneButtonListener(PhoneLoginView owner, View.OnClickListener listener) {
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
