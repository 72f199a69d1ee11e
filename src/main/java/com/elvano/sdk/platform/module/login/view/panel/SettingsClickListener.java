/*
 * Default action of the button on the right of UserCenterView's title: opens the customer service
 * page built by getServicesUrl, as SdkManager.customService does. setLogoutClickListener replaces
 * it.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class SettingsClickListener implements View.OnClickListener {
    final UserCenterView owner;
    final Context context;

    SettingsClickListener(UserCenterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return;
        }
        WebLauncher.getInstance().open(context, owner.getServicesUrl(null), false, gameConfig.getOrientation(), "hide", true, "customService");
    }
}
