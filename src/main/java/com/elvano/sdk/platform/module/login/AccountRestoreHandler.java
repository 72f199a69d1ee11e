/*
 * Finishes a guest login after a deleted account is restored, repeating the success steps of
 * LoginRequestCallback with the restored session. The session is saved for the original request's
 * user, login state is set, and the session is verified, with GuestLoginCallback delivering the
 * final result. The user, both contexts and the caller's callback are all read through the
 * LoginRequestCallback passed to the constructor.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.entity.Session;

class AccountRestoreHandler implements AccountRestoreCallback {

    final LoginRequestCallback loginCallback;

    AccountRestoreHandler(LoginRequestCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Session session) {
        // A DbException from any step here skips the rest, including verification and closing the
        // activity, and reaches the caller as code -1.
        try {
            AccountManager.getInstance().saveSession(session, loginCallback.user,
                    true);
            LoginStateHolder.getInstance().refresh(loginCallback.context);

            AccountManager.getInstance().setLoginState(
                    loginCallback.context,
                    true);

            AccountManager.getInstance().saveUuid(loginCallback.loginManager.context,
                    session.getUuid(), true);
            AccountManager.getInstance().loginState = 1;
            AccountManager.getInstance().verifySession(loginCallback.loginManager.context,
                    session.getSessionId(), null, null, new GuestLoginCallback(this, session));
            if (loginCallback.context instanceof SdkActivity) {
                ((SdkActivity) loginCallback.context).finish();
            }
        } catch (DbException e) {
            if (loginCallback.callback != null) {
                loginCallback.callback.onLoginFailed(-1,
                        "DbException");
            }
        }
    }
}
