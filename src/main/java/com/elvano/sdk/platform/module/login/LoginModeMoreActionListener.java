/*
 * Maps string action keys from the more-login-modes page to a login method, a policy page or an
 * analytics event. Login keys call straight into LoginModeMoreModel. The two policy keys report a
 * click, then open the configured URL through WebLauncher only if ConfigManager holds that config.
 * agreeAllPrivacy only reports an event, and unknown keys do nothing.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.WebLauncher;

/**
 * Description : 点击事件集合
 */
class LoginModeMoreActionListener implements SingleDataClickListener {

  LoginModeMoreModel loginModeMoreModel;

  LoginModeMoreActionListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(String extra) {
    // A switch on a String throws NullPointerException for a null key, so callers must pass a
    // non-null action.
    switch (extra) {
      case "wxLogin":
        loginModeMoreModel.loginWithWechat();
        break;
      case "qqLogin":
        loginModeMoreModel.loginWithQQ();
        break;
      case "tapLogin":
        loginModeMoreModel.loginWithTapTap();
        break;
      case "douyinapi":
        loginModeMoreModel.loginWithDouyin();
        break;
      case "guest":
        loginModeMoreModel.loginAsGuest();
        break;
      case "loginPrivacy":
        LoginEventReporter.reportEvent(loginModeMoreModel.context, "点击查看登录政策", "userterms");
        InitConfig loginPolicyConfig = ConfigManager.getInstance().getPrivacyConfig();
        // Without a policy config the click is still reported, but no page opens.
        if (loginPolicyConfig != null) {
          WebLauncher.getInstance()
              .open(loginModeMoreModel.context, loginPolicyConfig.getValue(), false, -1, "show", true);
        }
        break;
      // This only records the event; it opens no page and stores no agreement.
      case "agreeAllPrivacy":
        EventReporter.getInstance()
            .report("AllAgreeLogAgreement", "点击登录页全部同意", "2.1.1.3");
        break;
      case "servicePrivacy":
        LoginEventReporter.reportEvent(loginModeMoreModel.context, "点击查看用户协议", "userterms");
        InitConfig initConfig = ConfigManager.getInstance().getUserTermsConfig();
        if (initConfig != null) {
          WebLauncher.getInstance()
              .open(loginModeMoreModel.context, initConfig.getValue(), false, -1, "show", true);
        }
        break;
      default:
        break;
    }
  }
}
