/*
 * Completes a third-party login once the account restore flow started by ThirdLoginCallback
 * succeeds. It reads the parent's manager, context, listener and account type, and follows the
 * same steps as the parent's success branch. Those steps save the session, start notices, mark the
 * manager logged in, store the uuid and call finishLogin.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class AccountRestoreHandler implements AccountRestoreCallback {
    final ThirdLoginCallback parent;
    
    AccountRestoreHandler(final ThirdLoginCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onSuccess(final Session session) {
        try {
            // The user name here uses the nickname prefixed with the account type, unlike the
            // parent's success branch, which uses the username.
            final String userName = parent.accountType + session.getNickname();
            parent.manager.saveSession(session, new User(userName), false);
            LoginStateHolder.getInstance().fetchLatestNotice(parent.context);
            NoticeManager.getInstance().startPolling(parent.context);
            parent.manager.setLoginState(parent.context, true);
            parent.manager.saveUuid(parent.manager.context, session.getUuid(), false);
            parent.manager.loginState = 4;
            AccountManager.finishLogin(parent.manager, session.getSessionId(), session, null,
                    parent.manager.loginCallback, false, userName,
                    parent.manager.accountLoginType);
            parent.manager.reportLoginResult(true, parent.accountType, "", 0);
            // The parent context is finished only when it is an SdkActivity.
            if (parent.context instanceof SdkActivity) {
                ((Activity) parent.context).finish();
            }
        }
        catch (DbException e) {
            // Only DbException is caught. Steps completed before it stay in effect, and
            // loginCallback and the listener are both told of the failure.
            e.printStackTrace();
            if (parent.manager.loginCallback != null) {
                parent.manager.loginCallback.onLoginFailed(ErrorCodes.LOGIN_FAILED,
                        SdkCommonUtils.getStackTraceString(e));
            }
            if (parent.listener != null) {
                parent.listener.onFail();
            }
        }
    }
}
