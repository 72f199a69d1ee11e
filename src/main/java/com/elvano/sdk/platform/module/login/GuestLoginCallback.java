/*
 * Turns the verification result of a restored guest session into the caller's login outcome.
 * Failure clears stored accounts and login state before forwarding the error, and success builds
 * the caller's AuthInfo from the session captured at construction.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Session;

class GuestLoginCallback implements AccountCallback {
    final AccountRestoreHandler restoreHandler;
    final Session session;

    GuestLoginCallback(AccountRestoreHandler restoreHandler, Session session) {
        this.restoreHandler = restoreHandler;
        this.session = session;
    }

    @Override
    public void onLoginFailed(int err, String msg) {
        // Failure undoes the state set in AccountRestoreHandler.onSuccess: accounts are cleared,
        // login state returns to false and the new-notice flag is reset, all before the caller is
        // told.
        ConfigManager.getInstance().setAccounts(null);
        AccountManager.getInstance().setLoginState(restoreHandler.loginCallback.loginManager.context, false);
        LoginStateHolder.getInstance().setNewNotice(false);
        if (restoreHandler.loginCallback.callback != null) {
            restoreHandler.loginCallback.callback.onLoginFailed(err,
                    msg);
        }
    }

    @Override
    public void onLoginSuccess(AuthInfo authInfo) {
        if (restoreHandler.loginCallback.callback != null) {
            // The authInfo argument is ignored; token, uuid and login time come from the restored
            // session and the result is flagged as guest. Without a caller callback nothing
            // happens, not even the success event.
            AuthInfo auth = new AuthInfo(session.getToken(),
                    session.getUuid(), session.getLoginTs());
            auth.setGuest(true);
            restoreHandler.loginCallback.callback.onLoginSuccess(auth);
            LoginEventReporter.reportEvent(restoreHandler.loginCallback.context, "登录成功",
                    "loginsuccess");
        }
    }

    @Override
    public void onLogoutSuccess() {
    }
}
