/*
 * Starts mobile number login from the login page once the mobile config is available. Without that
 * config it triggers the SDK's mob initialisation again and asks the user to retry later.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * Description : 登录页手机登录
 */
class MobileLoginClickListener implements View.OnClickListener {

  LoginModeMoreModel loginModeMoreModel;

  MobileLoginClickListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(View v) {
    ConfigManager configManager = ConfigManager.getInstance();
    // A missing config returns before the mode-selection event is reported, so only selections
    // that proceed are counted.
    boolean noMobConfig = configManager.getSecVerifyConfig() == null;
    if (noMobConfig) {
      SdkManager.getInstance().mobSdkInit();
      ToastUtils.show(loginModeMoreModel.context, "移动网络不给力，请稍后再试");
      return;
    }
    LoginEventReporter.reportEvent(loginModeMoreModel.context, "登录方式选择_mobLogin", "mobile");
    // The context and LoginModeMoreModel's class name are handed to AccountManager.openMobLogin.
    AccountManager.getInstance().openMobLogin(loginModeMoreModel.context, LoginModeMoreModel.class.getName());
  }
}
