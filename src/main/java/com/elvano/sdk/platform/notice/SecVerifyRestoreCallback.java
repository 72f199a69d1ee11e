/*
 * Completes a one-tap login after the account was restored from its deletion period. It repeats the
 * success branch of the LoginResponseCallback that created it with the restored session.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class SecVerifyRestoreCallback implements AccountRestoreCallback {
    final LoginResponseCallback parent;
    final String username;

    SecVerifyRestoreCallback(LoginResponseCallback parent, String username) {
        this.parent = parent;
        this.username = username;
    }

    @Override
    public void onSuccess(Session session) {
        AccountManager manager = parent.loginHelper;
        try {
            manager.saveSession(session, new User(username), false);
            LoginStateHolder.getInstance().fetchLatestNotice(parent.context);
            NoticeManager.getInstance().startPolling(parent.context);
            manager.setLoginState(parent.context, true);
            manager.saveUuid(manager.context, session.getUuid(), false);
            // The success events are sent before completeLogin, so they are reported even if
            // completing the login then throws.
            EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
            EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
            EventReporter.getInstance().report("SecVerifySuccess", "秒验登录成功", "3.2.4");
            manager.completeLogin(session.getSessionId(), session, null, manager.loginCallback, false,
                    username, manager.accountLoginType);
        } catch (Exception e) {
            e.printStackTrace();
            if (manager.loginCallback != null) {
                manager.loginCallback.onLoginFailed(ErrorCodes.LOGIN_EXCEPTION, SdkCommonUtils.getStackTraceString(e));
            }
        }
        // The screen is finished whether saving succeeded or failed.
        if (parent.context instanceof Activity) {
            ((Activity) parent.context).finish();
        }
    }
}
