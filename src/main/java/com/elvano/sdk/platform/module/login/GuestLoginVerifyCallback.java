/*
 * Handles the result of a guest login started by LoginRequestCallback. On success it gives the
 * caller an AuthInfo built from the stored Session, marked as guest, then reports success events.
 * On failure it clears the saved accounts, marks the request's account as logged out and resets
 * the notice flag, then reports the error and passes it on. Logout is ignored.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;

class GuestLoginVerifyCallback implements AccountCallback {

    /**
     * The owner that both result paths read: its callback (which may be null), its context and its
     * model.
     */
    final LoginRequestCallback requestCallback;

    final Session session;

    GuestLoginVerifyCallback(LoginRequestCallback requestCallback, Session session) {
        this.requestCallback = requestCallback;
        this.session = session;
    }

    @Override
    public void onLoginSuccess(AuthInfo authInfo) {
        if (this.requestCallback.callback != null) {
            // The incoming authInfo is ignored. Token, uuid and login time come from the session
            // captured at construction.
            AuthInfo guestAuth = new AuthInfo(this.session.getToken(), this.session.getUuid(), this.session.getLoginTs());
            guestAuth.setGuest(true);
            this.requestCallback.callback.onLoginSuccess(guestAuth);
            // Events are reported only after the caller's callback has run, and only when a
            // callback exists.
            EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
            EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
            EventReporter.getInstance().report("GuestSuccess", "游客登录成功", "3.2.1");
            LoginEventReporter.reportEvent(this.requestCallback.context, "登录成功", "loginsuccess");
        }
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        // Local account state is cleared even when no callback is registered. Only reporting and
        // forwarding depend on the callback.
        ConfigManager.getInstance().setAccounts(null);
        AccountManager.getInstance().setLoginState(this.requestCallback.loginManager.context, false);
        LoginStateHolder.getInstance().setNewNotice(false);
        if (this.requestCallback.callback != null) {
            EventReporter.getInstance().report("LoginFailed", "登录失败", "4");
            EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");
            EventReporter.getInstance().report("GuestLoginFailed", "游客登录失败", "4.2.1", "游客登录失败:" + msg);
            // The original code and message pass through unchanged, after the failure events.
            this.requestCallback.callback.onLoginFailed(code, msg);
        }
    }

    @Override
    public void onLogoutSuccess() {
    }
}
