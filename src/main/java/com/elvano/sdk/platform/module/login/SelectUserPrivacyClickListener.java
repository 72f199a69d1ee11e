/*
 * Opens the user privacy page from the login screen for SelectModelNew, using the page tag
 * LoginPrivacy. Click data affects only event reporting.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class SelectUserPrivacyClickListener implements SingleDataClickListener {

    final SelectModelNew model;

    SelectUserPrivacyClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String str) {
        // Only the exact string true records clickLoginUserPrivacy. Null or any other value skips
        // the event.
        if ("true".equals(str)) {
            LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginUserPrivacy", false, false);
        }
        InitConfig userPrivacyConfig = ConfigManager.getInstance().getUserTermsConfig();
        // With no user-privacy InitConfig nothing opens, though the event may already have been
        // reported.
        if (userPrivacyConfig != null) {
            WebLauncher.getInstance().open(this.model.activity, userPrivacyConfig.getValue(), false, -1, "show", true, "LoginPrivacy");
        }
    }
}
