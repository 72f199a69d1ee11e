/*
 * Opens the user terms page from the mobile login page, first recording a privacy event when the
 * click arrives with the agreement checked.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

/**
 * Description : 手机登录页用户协议回调
 */
class UserPrivacyClickListener implements SingleDataClickListener {

    MobLoginModel mobLoginModel;

    UserPrivacyClickListener(MobLoginModel mobLoginModel) {
      this.mobLoginModel = mobLoginModel;
    }

    @Override
    public void onClick(String checked) {
      // The checkbox state arrives as a string, and only an exact "true" sends the report.
      if ("true".equals(checked)) {
        LoginStatReporter.getInstance()
            .reportPrivacyAgreement("clickLoginUserPrivacy", false, false);
      }
      InitConfig userTermConfig = ConfigManager.getInstance().getUserTermsConfig();
      // When the terms config is absent, nothing opens and the click has no visible effect.
      if (userTermConfig != null) {
        WebLauncher.getInstance()
            .open(mobLoginModel.context, userTermConfig.getValue(), false, -1,"show",true);
      }
    }
  }
