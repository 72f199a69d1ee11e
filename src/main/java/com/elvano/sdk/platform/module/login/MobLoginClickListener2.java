/*
 * Single-click callback that starts mobile login through the model's loginWithMob, the same action
 * as the "mobLogin" option.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleClickListener;

class MobLoginClickListener2 implements SingleClickListener {
    final MobLoginModel model;

    MobLoginClickListener2(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        this.model.loginWithMob();
    }
}
