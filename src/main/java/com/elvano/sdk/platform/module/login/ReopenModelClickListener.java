/*
 * Click listener that asks AccountManager to reopen the page identified by SelectModelNew's class
 * name, on the model's activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

class ReopenModelClickListener implements View.OnClickListener {

    final SelectModelNew model;

    ReopenModelClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        AccountManager.getInstance().reopen(this.model.activity, SelectModelNew.class.getName());
    }
}
