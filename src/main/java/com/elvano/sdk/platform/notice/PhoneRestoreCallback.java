/*
 * Completes a phone login after a deleted account has been restored, reusing the owning
 * PhoneLoginCallback's manager, username and context. It repeats that callback's success path:
 * save the session as non-guest, fetch notices, mark the login, store the uuid, set loginState to
 * 3, call completeLogin, report success and close the Activity.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class PhoneRestoreCallback implements AccountRestoreCallback {
    final PhoneLoginCallback outer;

    PhoneRestoreCallback(PhoneLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Session session) {
        try {
            // A DbException from any step stops the sequence, and the shared loginListener
            // receives GENERAL_ERROR with the stack trace while the Activity stays open.
            outer.manager.saveSession(session, new User(outer.username), false);
            LoginStateHolder.getInstance().fetchLatestNotice(outer.context);
            outer.manager.setLoginState(outer.context, true);

            outer.manager.saveUuid(outer.manager.context, session.getUuid(), false);
            outer.manager.loginState = 3;

            // Unlike the direct success path, the success events are sent after completeLogin
            // here.
            outer.manager.completeLogin(session.getSessionId(), session, null, outer.manager.loginCallback, false, outer.username, outer.manager.phoneLoginFlag);
            EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
            EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
            EventReporter.getInstance().report("MobileSuccess", "手机号账号登录成功", "3.2.3");

            if (outer.context instanceof Activity) {
                ((Activity) outer.context).finish();
            }
        } catch (DbException e) {
            if (outer.manager.loginCallback != null) {
                outer.manager.loginCallback.onLoginFailed(ErrorCodes.GENERAL_ERROR,
                        SdkCommonUtils.getStackTraceString(e));
            }
        }
    }
}
