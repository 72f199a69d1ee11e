/*
 * Switches the password field between readable and masked text when the toggle reports a new
 * state: state 1 shows the characters, and any other value masks them.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.elvano.sdk.platform.common.view.yz6.InputItemView;

class PasswordVisibilityListener implements InputItemView.VisibilityToggleListener {
    final ResetPasswordLayout layout;

    PasswordVisibilityListener(ResetPasswordLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onVisibilityChanged(int state) {
        this.layout.passwordInput.getEditText().setTransformationMethod(1 == state?HideReturnsTransformationMethod.getInstance(): PasswordTransformationMethod.getInstance());
    }
}
