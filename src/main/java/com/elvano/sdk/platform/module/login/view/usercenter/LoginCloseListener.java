/*
 * User-agreement link of LoginMethodView's agreement dialog: the select listener gets
 * "servicePrivacy", which opens the user service agreement page.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final LoginMethodView owner;

    LoginCloseListener(LoginMethodView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            owner.selectListener.onClick("servicePrivacy");
        }
    }
}
