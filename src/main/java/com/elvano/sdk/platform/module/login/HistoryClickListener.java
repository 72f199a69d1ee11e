/*
 * Closes the ChangeModel screen. If ConfigManager holds no account it first opens the History
 * page. In every case it then clears PageTracker and finishes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;

class HistoryClickListener implements View.OnClickListener {

    final ChangeModel model;

    HistoryClickListener(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onClick(View view) {
        if (ConfigManager.getInstance().getAccounts() == null) {
            AccountManager.getInstance().openPage("History");
        }
        PageTracker.getInstance().clear();
        this.model.activity.finish();
    }
}
