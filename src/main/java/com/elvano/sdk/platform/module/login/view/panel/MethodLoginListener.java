/*
 * Login-policy link of LoginMethodDialog's agreement dialog: the data listener gets "loginPrivacy",
 * which opens the login policy page.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class MethodLoginListener implements View.OnClickListener {
    final LoginMethodDialog owner;

    MethodLoginListener(LoginMethodDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dataListener != null) {
            owner.dataListener.onClick("loginPrivacy");
        }
    }
}
