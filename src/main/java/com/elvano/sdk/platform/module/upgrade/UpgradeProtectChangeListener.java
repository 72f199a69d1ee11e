/*
 * Click handler on the protection tips screen. It reports the click, asks BindManager to start the
 * upgrade for the model's mobile with mode 5, and closes the current activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.notice.BindManager;

class UpgradeProtectChangeListener implements View.OnClickListener {

    final UpgradeProtectTipsModel model;

    UpgradeProtectChangeListener(UpgradeProtectTipsModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().report("ClickChangeMobileAccount", "", "10.4.1");
        BindManager.getInstance().startUpgrade(model.activity, model.mobile, 5);
        // Finishing after the upgrade starts means the tips screen is not returned to.
        model.activity.finish();
    }
}
