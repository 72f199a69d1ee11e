/*
 * Click handler for the login page Douyin button that calls LoginModeMoreModel.loginWithDouyin,
 * the same call as the "douyinapi" action key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Description : 登录页抖音登录
 */
class DouyinLoginClickListener implements View.OnClickListener {

  LoginModeMoreModel loginModeMoreModel;

  DouyinLoginClickListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(View v) {
    loginModeMoreModel.loginWithDouyin();
  }
}
