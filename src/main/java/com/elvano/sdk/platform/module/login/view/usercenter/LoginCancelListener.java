/*
 * Login-policy link of LoginMethodView's agreement dialog: the select listener gets "loginPrivacy",
 * which opens the login policy page.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
    final LoginMethodView owner;

    LoginCancelListener(LoginMethodView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            owner.selectListener.onClick("loginPrivacy");
        }
    }
}
