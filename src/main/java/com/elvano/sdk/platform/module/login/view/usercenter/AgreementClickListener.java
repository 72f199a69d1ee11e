/*
 * Default handler of the first agreement link (the user service agreement) of AccountLoginView's
 * agreement box, set when the box is built. It opens the agreement page from the user-terms config;
 * a model that wants to see the click replaces it through the page's link setter.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

class AgreementClickListener implements View.OnClickListener {
    final AccountLoginView owner;

    AgreementClickListener(AccountLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InitConfig termsConfig = ConfigManager.getInstance().getUserTermsConfig();
        if (termsConfig != null) {
            WebLauncher.getInstance().open(v.getContext(), termsConfig.getValue(), false, -1, "show", true);
        }
    }
}
