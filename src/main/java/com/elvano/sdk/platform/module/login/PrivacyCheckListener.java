/*
 * Reacts to the privacy control. When the passed flag is the string "true", it records a privacy
 * statistic. In every case it then opens the privacy page, whose address comes from the config
 * manager's privacy entry.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.notice.WebLauncher;
import com.elvano.sdk.platform.entity.InitConfig;

class PrivacyCheckListener implements SingleDataClickListener {
    final MobLoginModel model;

    PrivacyCheckListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String checked) {
        // Putting the literal first tolerates a null argument, which just skips the report.
        if ("true".equals(checked)) {
            LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginPrivacy", false, false);
        }

        InitConfig config = ConfigManager.getInstance().getPrivacyConfig();
        // When there is no privacy config, nothing opens and no message is shown.
        if (config != null) {
            WebLauncher.getInstance().open(this.model.sdkActivity, config.getValue(), false, -1, "show", true);
        }

    }
}
