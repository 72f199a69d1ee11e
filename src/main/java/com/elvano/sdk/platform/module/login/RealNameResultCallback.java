/*
 * Result callback for the real-name model that ignores its arguments. Only when realType is 4 does
 * it notify AccountManager of a false result with empty strings, and it always resets the
 * real-name state to 0.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.notice.AccountManager;

class RealNameResultCallback implements RealNameCallback {
    final RealNameModel model;

    RealNameResultCallback(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onResult(boolean success, String first, String second) {
        if (4 == this.model.realType) {
            AccountManager.getInstance().notifyRealNameResult(false, "", "");
        }

        AccountManager.getInstance().realNameState = 0;
    }
}
