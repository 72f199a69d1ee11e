/*
 * Opens the privacy page from the login screen for SelectModelNew. The click data decides only
 * whether an event is recorded, while the page opening depends on configuration alone.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class PrivacyClickListener implements SingleDataClickListener {

    final SelectModelNew model;

    PrivacyClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String str) {
        // Only the exact string true records clickLoginPrivacy. Null or any other value skips the
        // event.
        if ("true".equals(str)) {
            LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginPrivacy", false, false);
        }
        InitConfig privacyConfig = ConfigManager.getInstance().getPrivacyConfig();
        // With no privacy InitConfig nothing opens, though the event may already have been
        // reported.
        if (privacyConfig != null) {
            WebLauncher.getInstance().open(this.model.activity, privacyConfig.getValue(), false, -1, "show", true, "Privacy");
        }
    }
}
