/*
 * Login button of the account switch page: logs in again with the stored account shown in the
 * view, through the same saved-session login as the auto-login page.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.AccountManager;

class ChangeCallback implements ChangeListener {

    final ChangeModel model;

    ChangeCallback(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onChange(Accounts account) {
        if (account == null) {
            return;
        }
        AccountManager.getInstance().autoLogin(this.model.activity, account);
    }
}
