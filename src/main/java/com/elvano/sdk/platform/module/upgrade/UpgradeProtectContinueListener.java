/*
 * Continues the upgrade from the protection tips screen. The current account's username becomes
 * the new mobile, a start event is reported, and both numbers plus the model's session id go to
 * BindManager with mode 3. The activity then closes.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.BindManager;

class UpgradeProtectContinueListener implements View.OnClickListener {

    final UpgradeProtectTipsModel model;

    UpgradeProtectContinueListener(UpgradeProtectTipsModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        // With no stored account, an empty username is passed on instead of null.
        String newMobile = accounts != null ? accounts.getUsername() : "";

        LoginEventReporter.reportEvent(model.activity,"","start");
        BindManager.getInstance().startUpgrade(model.activity, newMobile,
                model.mobile, model.sessionId, 3);
        model.activity.finish();
    }
}
