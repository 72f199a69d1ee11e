/*
 * Details link on the account restore page: opens the deletion details page with the same restore
 * token and end time, which come back when it is closed.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

class ResendClickListener implements View.OnClickListener {

    final AccountDeleteModel model;

    ResendClickListener(AccountDeleteModel accountDeleteModel) {
        this.model = accountDeleteModel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("restore_token", this.model.restoreToken);
        intent.putExtra("end_time", this.model.endTime);
        AccountManager.getInstance().openActivity(this.model.activity, AccountDeleteDetailsModel.class.getName(), intent);
        this.model.activity.finish();
    }
}
