/*
 * Confirm button of LoginMethodView's agreement dialog, bound to the login type code that opened
 * it. It closes the dialog, reports the all-agree click through the select listener
 * ("agreeAllPrivacy") and then runs that code's slot listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class LoginConfirmListener implements View.OnClickListener {
    final LoginMethodView owner;
    final String code;

    LoginConfirmListener(LoginMethodView owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.selectListener != null) {
            owner.selectListener.onClick("agreeAllPrivacy");
        }
        View.OnClickListener listener = LoginMethodItemListener.listenerFor(owner, code);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
