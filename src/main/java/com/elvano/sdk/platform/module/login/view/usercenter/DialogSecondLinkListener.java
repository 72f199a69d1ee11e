/*
 * Second agreement link of AccountLoginView's agreement dialog. The listener gets the agreement box
 * state as "true" or "false", which is what the models' privacy listeners test before they report
 * the click.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class DialogSecondLinkListener implements View.OnClickListener {
    final AccountLoginView owner;
    final SingleDataClickListener listener;

    DialogSecondLinkListener(AccountLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(String.valueOf(owner.verifyView.isAgreed()));
        }
    }
}
