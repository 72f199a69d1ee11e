/*
 * Click on the bar's fast-experience (guest) entry of PhoneLoginView, passed on to the listener
 * given to setGuestClickListener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class GuestEntryListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    GuestEntryListener(PhoneLoginView owner, View.OnClickListener listener) {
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
