/*
 * Runnable wrapping a single call. When run is invoked, not at construction, AccountManager logs
 * in with the captured Accounts using the VerifyModel's activity.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.AccountManager;

class AutoLoginTask implements Runnable {

    final Accounts accounts;

    final VerifyModel model;

    AutoLoginTask(VerifyModel model, Accounts accounts) {
        this.model = model;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        AccountManager.getInstance().autoLogin(this.model.activity, this.accounts);
    }
}
