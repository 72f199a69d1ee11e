/*
 * Confirm button of LoginMethodDialog's agreement dialog, bound to the login type code that opened
 * it. It closes the dialog, reports the all-agree click through the data listener
 * ("agreeAllPrivacy") and then runs that code's slot listener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class MethodConfirmListener implements View.OnClickListener {
    final LoginMethodDialog owner;
    final String code;

    MethodConfirmListener(LoginMethodDialog owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.dataListener != null) {
            owner.dataListener.onClick("agreeAllPrivacy");
        }
        View.OnClickListener listener = LoginTypeItemClickListener.listenerFor(owner, code);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
