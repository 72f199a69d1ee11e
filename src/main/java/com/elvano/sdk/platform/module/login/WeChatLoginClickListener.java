/*
 * Click handler for the login page WeChat button that calls LoginModeMoreModel.loginWithWechat,
 * the same call as the "wxLogin" action key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Description : 登录页微信登录
 */
class WeChatLoginClickListener implements View.OnClickListener {

  LoginModeMoreModel loginModeMoreModel;

  WeChatLoginClickListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(View v) {
    loginModeMoreModel.loginWithWechat();
  }
}
