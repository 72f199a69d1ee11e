/*
 * Wraps a caller's AccountCallback around one login attempt, with the manager, login type,
 * accounts, session and user name all fixed at construction. On failure it clears the stored
 * accounts, marks the manager logged out and clears the new-notice flag, then forwards the code
 * and message. On success it may save a login record, then hands the caller an AuthInfo built from
 * the captured session. Logout events are not forwarded.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginRecordUtil;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;

class LoginResultCallback implements AccountCallback {
    final AccountManager manager;
    final int loginType;
    final Accounts accounts;
    final Session session;
    final String userName;
    final AccountCallback callback;
    /**
     * Boxed flag that is unboxed in onLoginSuccess whenever a callback is present; it decides
     * whether the guest marker is written onto the AuthInfo.
     */
    final Boolean guestFlag;
    
    LoginResultCallback(final AccountManager manager, final int loginType, final Accounts accounts,
            final Session session, final String userName, final AccountCallback callback,
            final Boolean guestFlag) {
        this.manager = manager;
        this.loginType = loginType;
        this.accounts = accounts;
        this.session = session;
        this.userName = userName;
        this.callback = callback;
        this.guestFlag = guestFlag;
    }
    
    @Override
    public void onLoginFailed(final int code, final String msg) {
        // Shared login state is reset before the caller is told, so the caller's onLoginFailed
        // already sees a logged-out manager.
        ConfigManager.getInstance().setAccounts(null);
        AccountManager.getInstance().setLoginState(manager.context, false);
        LoginStateHolder.getInstance().setNewNotice(false);
        final AccountCallback cb = this.callback;
        if (cb != null) {
            cb.onLoginFailed(code, msg);
        }
    }
    
    @Override
    public void onLoginSuccess(final AuthInfo info) {
        // Guest logins skip the record step entirely. The visitor flag starts true for any type
        // other than accountLoginType. For example, a type equal to neither guestLoginType nor
        // accountLoginType gives true, but a non-null accounts object overrides it with its own
        // isGuest value.
        if (this.loginType != this.manager.guestLoginType) {
            boolean visitor = this.loginType != this.manager.accountLoginType;
            if (this.accounts != null) {
                visitor = this.accounts.isGuest();
            }
            // The login record is only saved when the session action was not handled
            if (!this.manager.handleAction(this.manager.context, this.session.getAction(),
                    visitor)) {
                LoginRecordUtil.getInstance().saveRecord(this.manager.context, this.userName,
                        this.session.getType());
            }
        }
        final AccountCallback cb = this.callback;
        if (cb != null) {
            // Built only when there is a callback to receive it, from the token, uuid and login
            // timestamp of the session captured at construction.
            final AuthInfo authInfo = new AuthInfo(this.session.getToken(),
                    this.session.getUuid(), this.session.getLoginTs());
            // With guestFlag set, a missing accounts object counts as a guest. With it clear, the
            // guest marker keeps whatever the AuthInfo constructor gave it.
            if (this.guestFlag) {
                if (this.accounts == null) {
                    authInfo.setGuest(true);
                }
                else {
                    authInfo.setGuest(this.accounts.isGuest());
                }
            }
            cb.onLoginSuccess(authInfo);
        }
    }
    
    /**
     * Logout is not handled here, and the wrapped callback is never told of it.
     */
    @Override
    public void onLogoutSuccess() {
    }
}
