/*
 * Reset button of the login device management page: starts the reset-login flow.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class ManagementResetClickListener implements View.OnClickListener {

    final LoginManagementModel model;

    ManagementResetClickListener(LoginManagementModel loginManagementModel) {
        this.model = loginManagementModel;
    }

    @Override
    public void onClick(View view) {
        this.model.resetLogin();
    }
}
