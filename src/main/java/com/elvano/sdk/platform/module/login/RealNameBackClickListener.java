/*
 * Back button of the reset-login real-name page: closes the page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class RealNameBackClickListener implements View.OnClickListener {

    final DeviceRealNameVerifyModel model;

    RealNameBackClickListener(DeviceRealNameVerifyModel deviceRealNameVerifyModel) {
        this.model = deviceRealNameVerifyModel;
    }

    @Override
    public void onClick(View view) {
        this.model.activity.finish();
    }
}
