/*
 * Cancel on the account restore page: the account stays in its deletion period and the page
 * closes.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AccountDeleteModel model;

    CancelClickListener(AccountDeleteModel accountDeleteModel) {
        this.model = accountDeleteModel;
    }

    @Override
    public void onClick(View view) {
        this.model.activity.finish();
    }
}
