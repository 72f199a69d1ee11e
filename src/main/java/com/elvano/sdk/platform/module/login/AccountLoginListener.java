/*
 * Login button of the account login page: sends the entered account and password to
 * AccountManager as an account login (login type 0). A refused login is shown by the reply
 * handler; success closes the page and reaches the game's callback.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.notice.AccountManager;

class AccountLoginListener implements LoginListener {

    final AccountModel model;

    AccountLoginListener(AccountModel accountModel) {
        this.model = accountModel;
    }

    @Override
    public void onLogin(String account, String password) {
        AccountManager.getInstance().loginWithAccount(this.model.activity, account, password, "", "", false, 0,
                (onLoginErrorListener) null);
    }
}
