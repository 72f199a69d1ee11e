/*
 * Close button of the deletion details page: reopens the account restore page with the restore
 * token and end time it was given, then closes.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;

class DetailsClickListener implements View.OnClickListener {

    final AccountDeleteDetailsModel model;

    DetailsClickListener(AccountDeleteDetailsModel accountDeleteDetailsModel) {
        this.model = accountDeleteDetailsModel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("restore_token", this.model.restoreToken);
        intent.putExtra("end_time", this.model.endTime);
        AccountManager.getInstance().openActivity(this.model.activity, AccountDeleteModel.class.getName(), intent);
        this.model.activity.finish();
    }
}
