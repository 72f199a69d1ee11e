/*
 * Login button of AccountLoginView, reading the account and password fields through its owner.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

/**
 * 登录按钮点击事件：校验输入和协议勾选后，把账号和密码交给登录回调
 */
class LoginClickListener implements View.OnClickListener {
    final AccountLoginView owner;

    LoginClickListener(AccountLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //输入不合法或未勾选协议时不继续（未勾选时会弹出协议弹窗）
        if (!owner.validateInput() || !owner.checkVerified()) {
            // The || short-circuits, so when the input is invalid checkVerified never runs and no
            // agreement dialog opens.
            return;
        }
        if (owner.loginListener != null) {
            owner.loginListener.onLogin(owner.accountInput.getText(), owner.passwordInput.getText());
        }
    }
}
