/*
 * Click listener that runs the model's network check and login step, the same action
 * LoginTypeClickListener takes for mobLogin.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class MobLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    MobLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.checkNetworkAndLogin();
    }
}
