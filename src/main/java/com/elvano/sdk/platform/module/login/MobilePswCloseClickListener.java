/*
 * Close button of the password page: it reopens the account dialog for the same phone number,
 * passing this model's class name, then finishes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.SdkBaseProxy;

class MobilePswCloseClickListener implements View.OnClickListener {
    final MobilePswModel model;

    MobilePswCloseClickListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Requested before finish(), while the activity passed as context is still running.
        SdkBaseProxy.getInstance().showAccountDialog(this.model.sdkActivity, this.model.mobileNumber, "com.elvano.sdk.platform.module.login.MobilePswModel", false);
        this.model.sdkActivity.finish();
    }
}
