/*
 * Submit button of ResetPasswordLayout: when isPasswordValid accepts the typed password, the
 * listener gets it (the new password the model sets).
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.view.View;

import com.elvano.sdk.platform.callback.ButtonClickListener;

class ChangePasswordClickListener implements View.OnClickListener {
    final ResetPasswordLayout layout;
    final ButtonClickListener listener;

    ChangePasswordClickListener(ResetPasswordLayout layout, ButtonClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (layout.isPasswordValid()) {
            listener.onClick(layout.passwordInput.getText());
        }
    }
}
