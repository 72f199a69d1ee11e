/*
 * "Switch account" on the activation code page: leaves the not yet activated account and opens
 * the login choice page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

class CDKeyNextClickListener implements View.OnClickListener {

    final CDKeyModel model;

    CDKeyNextClickListener(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onClick(View view) {
        AccountManager.getInstance().showLogin(this.model.activity, 0);
        this.model.activity.finish();
    }
}
