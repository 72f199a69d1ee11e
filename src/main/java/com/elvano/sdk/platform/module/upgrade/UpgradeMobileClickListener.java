/*
 * Starts the upgrade-to-mobile step when the user submits a number. The number is saved on the
 * model and the click is reported. AccountManager then runs a captcha check with the configured
 * captcha app id, and an UpgradeMobileCheckListener handles the result for that same number.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class UpgradeMobileClickListener implements NextClickListener {

    final UpgradeMobileModel model;

    UpgradeMobileClickListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
        // Saved before the check so that UpgradeVerifyCodeCallback prefers this number over its
        // own later on.
        model.codeMobile = mobile;
        EventReporter.getInstance().report("UpToMobile", "升级为手机号账号", "10.1.1");
        String appId = ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        AccountManager.getInstance()
                .verifyCaptcha(model.activity, mobile, appId, true,
                        new UpgradeMobileCheckListener(this, mobile), "Bind");
    }

    @Override
    public void onClick(String accountName, String token) {

    }
}
