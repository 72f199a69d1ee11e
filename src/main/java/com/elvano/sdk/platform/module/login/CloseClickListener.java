/*
 * Close button of the account login page: closes the page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final AccountModel model;

    CloseClickListener(AccountModel accountModel) {
        this.model = accountModel;
    }

    @Override
    public void onClick(View view) {
        this.model.activity.finish();
    }
}
