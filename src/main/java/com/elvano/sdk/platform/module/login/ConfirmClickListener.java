/*
 * Confirm on the account restore page: restores the account with the page's restore token; the
 * reply finishes the pending login.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

class ConfirmClickListener implements View.OnClickListener {

    final AccountDeleteModel model;

    ConfirmClickListener(AccountDeleteModel accountDeleteModel) {
        this.model = accountDeleteModel;
    }

    @Override
    public void onClick(View view) {
        AccountManager.getInstance().confirmRestore(this.model.activity, this.model.restoreToken);
    }
}
