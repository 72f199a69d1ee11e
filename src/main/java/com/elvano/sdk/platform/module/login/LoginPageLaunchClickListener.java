/*
 * Click handler on the one-tap login page that asks AccountManager to switch login pages, passing
 * the context and MobLoginModel's class name.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

/**
 * Description : 一键登录页点击切换登录
 */
class LoginPageLaunchClickListener implements View.OnClickListener {

  MobLoginModel mobLoginModel;

  LoginPageLaunchClickListener(MobLoginModel mobLoginModel) {
    this.mobLoginModel = mobLoginModel;
  }

  @Override
  public void onClick(View v) {
    AccountManager.getInstance().openAccountLogin(mobLoginModel.context, MobLoginModel.class.getName());
  }
}
