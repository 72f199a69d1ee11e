/*
 * One-click login button of PhoneLoginView. With the agreement box ticked the caller's
 * SingleClickListener runs; otherwise checkAgreed opens the agreement dialog, whose confirm handler
 * (ConfirmClickListener) carries the login on.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class LoginButtonClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final SingleClickListener listener;

    LoginButtonClickListener(PhoneLoginView owner, SingleClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!owner.checkAgreed("")) {
            return;
        }
        if (listener != null) {
            listener.onClick();
        }
    }
}
