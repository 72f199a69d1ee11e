/*
 * Click handler for the login page TapTap button that calls LoginModeMoreModel.loginWithTapTap,
 * the same call as the "tapLogin" action key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Description : 登录页taptap登录
 */
class TapLoginModeClickListener implements View.OnClickListener {

  LoginModeMoreModel loginModeMoreModel;

  TapLoginModeClickListener(LoginModeMoreModel loginModeMoreModel) {
    this.loginModeMoreModel = loginModeMoreModel;
  }

  @Override
  public void onClick(View v) {
    loginModeMoreModel.loginWithTapTap();
  }
}
