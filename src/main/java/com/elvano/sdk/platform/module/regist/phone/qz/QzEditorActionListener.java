/*
 * Runs on the phone field's editor action, such as the Done key. It takes the field's current text
 * and, only if validatePhone accepts it, hands it alone to NextClickListener.
 */
package com.elvano.sdk.platform.module.regist.phone.qz;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class QzEditorActionListener implements TextView.OnEditorActionListener {
    final QzPhoneRegisterView view;

    final NextClickListener listener;

    QzEditorActionListener(QzPhoneRegisterView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String p = this.view.phoneInput.getInputText();
        if (view.validatePhone(p)) {
            this.listener.onClick(p);
        }
        // Returning false leaves the event unconsumed, so the default IME handling still runs.
        return false;
    }
}
