/*
 * One-click login button of MobileLoginDialog. With the agreement box ticked the caller's
 * SingleClickListener runs; otherwise checkAgreement opens the agreement prompt, whose confirm
 * handler (DialogClickListener) carries the login on.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class OneClickLoginListener implements View.OnClickListener {
    final MobileLoginDialog owner;
    final SingleClickListener listener;

    OneClickLoginListener(MobileLoginDialog owner, SingleClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!owner.checkAgreement("")) {
            return;
        }
        if (listener != null) {
            listener.onClick();
        }
    }
}
