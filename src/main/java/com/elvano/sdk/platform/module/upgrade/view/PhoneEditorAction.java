/*
 * Done key of BindMobileView's phone field: submits like the next button (NextClick).
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class PhoneEditorAction implements TextView.OnEditorActionListener {
    final BindMobileView owner;
    final NextClickListener listener;

    PhoneEditorAction(BindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for every editor action, since actionId and event are not checked; the phone and
        // code checks and their toasts come from NextClick.submit.
        NextClick.submit(owner, listener);
        // Returning false leaves the action unconsumed, so the platform's default handling of it
        // still runs.
        return false;
    }
}
