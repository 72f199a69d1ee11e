/*
 * Login button of LoginFormView. The typed values must pass validateInput and the agreement box
 * must be ticked (checkAgreement opens the agreement dialog otherwise); only then are the account
 * and the password handed to the LoginListener the model set.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginFormView owner;

    LoginButtonListener(LoginFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.validateInput() || !owner.checkAgreement()) {
            return;
        }
        if (owner.loginListener != null) {
            owner.loginListener.onLogin(owner.accountInput.getInputText(), owner.passwordInput.getInputText());
        }
    }
}
