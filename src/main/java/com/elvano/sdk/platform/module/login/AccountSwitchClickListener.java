/*
 * Opens the account dialog for the account tag currently shown in the view, naming AccountModel as
 * the caller with the last flag true. It then finishes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.SdkBaseProxy;

class AccountSwitchClickListener implements View.OnClickListener {

    final AccountModel model;

    AccountSwitchClickListener(AccountModel accountModel) {
        this.model = accountModel;
    }

    @Override
    public void onClick(View view) {
        SdkBaseProxy.getInstance().showAccountDialog(this.model.activity, this.model.accountView.getAccountTag(), AccountModel.class.getName(), true);
        this.model.activity.finish();
    }
}
