/*
 * Reports a user-terms click event, then opens the configured terms URL through the web launcher.
 * When the config has no terms entry, the click is still reported but no page opens.
 */
package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class UserTermsClickListener implements View.OnClickListener {
    final RegistAccountModel model;
    
    UserTermsClickListener(RegistAccountModel model) {
        this.model = model;
    }
    
    public void onClick(View v) {
        LoginEventReporter.reportEvent(model.activity, "点击查看用户协议", "userterms");
        InitConfig userTermsConfig = ConfigManager.getInstance().getUserTermsConfig();
        if (userTermsConfig != null) {
            WebLauncher.getInstance().openUrl(model.activity, userTermsConfig.getValue());
        }
    }
}
