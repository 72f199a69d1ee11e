/*
 * User-agreement link of LoginMethodDialog's agreement dialog: the data listener gets
 * "servicePrivacy", which opens the user service agreement page.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class MethodMobileListener implements View.OnClickListener {
    final LoginMethodDialog owner;

    MethodMobileListener(LoginMethodDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dataListener != null) {
            owner.dataListener.onClick("servicePrivacy");
        }
    }
}
