/*
 * Runs on the phone field's editor action, such as the Done key. It reads the field's current text
 * and passes it alone to NextClickListener, but only when validatePhone accepts it.
 */
package com.elvano.sdk.platform.module.regist.phone.yz6;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class Yz6EditorActionListener implements TextView.OnEditorActionListener {
    final Yz6PhoneRegisterView view;

    final NextClickListener listener;

    Yz6EditorActionListener(Yz6PhoneRegisterView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String p = this.view.phoneInput.getInputText();
        if (view.validatePhone(p)) {
            this.listener.onClick(p);
        }
        // Returning false does not consume the event, so the default IME handling still runs.
        return false;
    }
}
