/*
 * Removes the account shown on the account switch page from the local account table
 * ("yzsdk.db"), then fills the view again with the next stored account.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.entity.Accounts;

class DeleteFillCallback implements DeleteFillListener {

    final ChangeModel model;

    DeleteFillCallback(ChangeModel changeModel) {
        this.model = changeModel;
    }

    @Override
    public void onDeleteFill(Accounts account) {
        if (account == null) {
            return;
        }
        try {
            DbUtils.create(this.model.activity, "yzsdk.db").delete(account);
        } catch (DbException e) {
            e.printStackTrace();
        }
        this.model.onResume();
    }
}
