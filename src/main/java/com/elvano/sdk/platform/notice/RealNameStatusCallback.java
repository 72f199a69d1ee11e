/*
 * Handles a real-name status lookup for a login type given as a string. A request failure shows a
 * toast and stops. A real-name account is passed to notifyRealNameResult with its name and card.
 * Otherwise a loginState is chosen and stored.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;

class RealNameStatusCallback implements AccountManager.AccountStatusListener {
    final Context context;
    final String type;
    final AccountManager manager;

    RealNameStatusCallback(AccountManager accountManager, Context context, String type) {
        this.manager = accountManager;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onStatus(boolean success, AccountStatus status) {
        if (!success) {
            ToastUtils.show(context,
                    "网络请求异常，请稍后再试");
            return;
        }
        if (status != null && status.isReal()) {
            manager.notifyRealNameResult(true, status.getRealName(), status.getCard());
        } else {
            // Type "1" gives 4; any other value, including null, gives 5, and the same value is
            // then persisted as the login type.
            manager.loginState = "1".equals(type) ? 4 : 5;
            manager.storeLoginType(manager.context, manager.loginState);
        }
    }
}
