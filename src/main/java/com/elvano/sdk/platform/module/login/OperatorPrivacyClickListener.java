/*
 * Opens the carrier privacy page from the mobile login page. The click is always reported, and a
 * privacy event is added when the agreement is checked.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.notice.WebLauncher;

/**
 * Description : 手机登录页运营商协议回调
 */
class OperatorPrivacyClickListener implements SingleDataClickListener {

    MobLoginModel mobLoginModel;

    OperatorPrivacyClickListener(MobLoginModel mobLoginModel) {
      this.mobLoginModel = mobLoginModel;
    }

    @Override
    public void onClick(String checked) {
      LoginEventReporter.reportEvent(mobLoginModel.context, "点击查看运营商协议", "privacy");
      // Only the exact string "true" counts as checked; any other value, including null, skips
      // this report.
      if ("true".equals(checked)) {
        LoginStatReporter.getInstance()
            .reportPrivacyAgreement("clickLoginOperatorsPrivacy", false, false);
      }
      // The URL comes from the mobile config, and a null URL opens nothing.
      String privacyUrl = ConfigManager.getInstance().getSecVerifyConfig().getPrivacyUrl();
      if (privacyUrl != null) {
        WebLauncher.getInstance().open(mobLoginModel.context, privacyUrl, false, -1,"show",true);
      }
    }
  }
