/*
 * Single-click callback that starts mobile login through the model's loginWithMob, the same action
 * as the "mobLogin" option.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleClickListener;

class MobOneClickLoginListener implements SingleClickListener {
    final MobLoginModel model;

    MobOneClickLoginListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        this.model.loginWithMob();
    }
}
