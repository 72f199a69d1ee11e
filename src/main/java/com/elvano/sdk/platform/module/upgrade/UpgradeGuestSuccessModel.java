/*
 * Shows the success page after a guest upgrade, displaying the account from the intent and wiring
 * the confirm click to GuestSuccessConfirmListener, which receives this model. Unlike the other
 * models shown, it does not register itself with PageTracker.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.upgrade.view.base.InstallView;

public class UpgradeGuestSuccessModel extends BaseModel {

    public UpgradeGuestSuccessModel(SdkActivity sdkActivity, Intent intent) {
        activity = sdkActivity;
        // Null when the extra is missing, and passed to the view as it is.
        String account = intent.getStringExtra("account");
        InstallView view = ModuleFactory.getInstance().createInstallView(activity);
        view.setAccount(account);
        view.setConfirmListener(confirmListener);
        activity.setContentView((View) view);
    }

    private SingleClickListener confirmListener = new GuestSuccessConfirmListener(this);
}
