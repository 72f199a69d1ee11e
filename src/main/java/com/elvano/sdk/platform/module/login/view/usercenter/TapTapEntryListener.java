/*
 * Click on the TapTap entry of CaptchaLoginView's third-party bar, passed on to the caller's
 * listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class TapTapEntryListener implements View.OnClickListener {
    final CaptchaLoginView owner;
    final View.OnClickListener listener;

    TapTapEntryListener(CaptchaLoginView owner, View.OnClickListener listener) {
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
