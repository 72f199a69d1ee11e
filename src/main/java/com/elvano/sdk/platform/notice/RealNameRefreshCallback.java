/*
 * After a successful real-name submission (RealNameAuthCallback) the account status is read again;
 * a real-name account's name and card go to the game's RealNameCallback.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.entity.AccountStatus;

class RealNameRefreshCallback implements AccountManager.AccountStatusListener {
    final RealNameAuthCallback parent;

    RealNameRefreshCallback(RealNameAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStatus(boolean success, AccountStatus status) {
        if (status != null && status.isReal()) {
            parent.manager.notifyRealNameResult(true, status.getRealName(), status.getCard());
        }
    }
}
