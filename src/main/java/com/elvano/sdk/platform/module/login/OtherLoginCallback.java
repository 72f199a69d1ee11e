/*
 * "Other account" on the account switch page: opens the login choice page and closes this one.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.notice.AccountManager;

class OtherLoginCallback implements OtherLoginListener {

    final ChangeModel model;

    OtherLoginCallback(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onOtherLogin() {
        AccountManager.getInstance().showLogin(this.model.activity, 0);
        this.model.activity.finish();
    }
}
