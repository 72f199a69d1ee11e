/*
 * Account button of the more-login-methods page: opens the ElvaNo account login with this page as
 * the back target.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class AccountLoginClickListener implements View.OnClickListener {

    final LoginModeMoreModel model;

    AccountLoginClickListener(LoginModeMoreModel loginModeMoreModel) {
        this.model = loginModeMoreModel;
    }

    @Override
    public void onClick(View view) {
        LoginStatReporter.getInstance().reportNormalLoginChoice("ElvaNo");
        AccountManager.getInstance().openElvanoLogin(this.model.activity, LoginModeMoreModel.class.getName());
    }
}
