/*
 * Close button of the login device management page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class ManagementCloseClickListener implements View.OnClickListener {

    final LoginManagementModel model;

    ManagementCloseClickListener(LoginManagementModel loginManagementModel) {
        this.model = loginManagementModel;
    }

    @Override
    public void onClick(View view) {
        // Only finishes the hosting activity: no event is reported and the model starts no other
        // flow.
        this.model.activity.finish();
    }
}
