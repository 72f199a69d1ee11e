/*
 * Done key of ResetPasswordLayout's password field: when isPasswordValid accepts the typed
 * password, the listener gets it, as with the submit button.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ButtonClickListener;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ResetPasswordLayout layout;
    final ButtonClickListener listener;

    PasswordEditorActionListener(ResetPasswordLayout layout, ButtonClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (layout.isPasswordValid()) {
            listener.onClick(layout.passwordInput.getText());
        }
        return false;
    }
}
