/*
 * "Forgot password" on the account login page: opens the password recovery page for the account
 * in the input, marked as coming from the account page (ForgotAccountModel reports "startretriy").
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.SdkBaseProxy;

class HelpClickListener implements View.OnClickListener {

    final AccountModel model;

    HelpClickListener(AccountModel accountModel) {
        this.model = accountModel;
    }

    @Override
    public void onClick(View view) {
        SdkBaseProxy.getInstance().showAccountDialog(this.model.activity, this.model.accountView.getAccountTag(),
                AccountModel.class.getName(), true);
    }
}
