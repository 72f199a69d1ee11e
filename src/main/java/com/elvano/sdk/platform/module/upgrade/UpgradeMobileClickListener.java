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
    public void onClick(String captchaToken) {
        model.captchaToken = captchaToken;
        EventReporter.getInstance().reportEvent("UpToMobile", "升级为手机号账号", "10.1.1");
        String appId = ConfigManager.getInstance().getConfig().getGtCaptchaAppId();
        AccountManager.getInstance()
                .checkMobileBinding(model.activity, captchaToken, appId, true,
                        new UpgradeMobileCheckListener(this, captchaToken), "Bind");
    }

    @Override
    public void onClick(String accountName, String token) {

    }
}
