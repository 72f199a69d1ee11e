/*
 * Reacts to an account status lookup. A real-name account goes on to an anti-addiction check
 * handled by RealNameResultListener. Any other account is cleared, with login type 1 stored and
 * loginState reset to 0 on the singleton. A null status is reported as a network error.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

class AccountStatusCallback implements AccountManager.AccountStatusListener {
    final AccountCallback callback;
    final Context context;
    final AccountManager manager;

    AccountStatusCallback(AccountManager accountManager, AccountCallback callback, Context context) {
        this.manager = accountManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onStatus(boolean success, AccountStatus status) {
        if (status != null) {
            if (status.isReal()) {
                manager.queryFcmStatus(context, new RealNameResultListener(this));
            } else {
                manager.clearAccount(callback);
                manager.storeLoginType(manager.context, 1);
                AccountManager.getInstance().loginState = 0;
            }
        } else {
            // The success flag is not read here; only a null status counts as failure, and
            // callback must be non-null.
            callback.onLoginFailed(-1, "网络错误");
        }
    }
}
