/*
 * Wraps a caller listener for the captcha countdown and passes each click, together with the
 * clicked view, straight to it.
 */
package com.elvano.sdk.platform.module.upgrade.changemobile;

import android.view.View;

class ForwardClick implements View.OnClickListener {
    final ChangeMobileView view;
    final View.OnClickListener listener;

    ForwardClick(ChangeMobileView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
