/*
 * Click on the TapTap entry of MobileLoginDialog's login bar, passed on to the caller's listener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class TapTapButtonListener implements View.OnClickListener {
    final MobileLoginDialog owner;
    final View.OnClickListener listener;

    TapTapButtonListener(MobileLoginDialog owner, View.OnClickListener listener) {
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
