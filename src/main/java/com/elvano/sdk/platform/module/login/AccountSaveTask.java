/*
 * Runnable wrapping a single call. When run is invoked, not at construction, AccountManager saves
 * the captured Accounts using the VerifyModel's activity.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.AccountManager;

class AccountSaveTask implements Runnable {

    final Accounts accounts;

    final VerifyModel model;

    AccountSaveTask(VerifyModel model, Accounts accounts) {
        this.model = model;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        AccountManager.getInstance().autoLogin(this.model.activity, this.accounts);
    }
}
