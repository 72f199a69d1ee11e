/*
 * Reports a privacy-agreement click event, then opens the configured privacy URL through the web
 * launcher. When the config has no privacy entry, the click is still reported but no page opens.
 */
package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class PrivacyClickListener implements View.OnClickListener {
    final RegistAccountModel model;
    
    PrivacyClickListener(RegistAccountModel model) {
        this.model = model;
    }
    
    public void onClick(View v) {
        LoginEventReporter.reportEvent(model.activity, "点击查看隐私协议", "privacy");
        InitConfig privacyConfig = ConfigManager.getInstance().getPrivacyConfig();
        if (privacyConfig != null) {
            WebLauncher.getInstance().openUrl(model.activity, privacyConfig.getValue());
        }
    }
}
