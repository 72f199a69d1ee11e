/*
 * Click handler that starts guest login through LoginModeMoreModel.loginAsGuest, the same call
 * that the "guest" action key makes.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Description : 游客模式登录点击
 */
class GuestLoginClickListener implements View.OnClickListener {

  LoginModeMoreModel loginModeMoreModel;

  GuestLoginClickListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(View v) {
    loginModeMoreModel.loginAsGuest();
  }
}
