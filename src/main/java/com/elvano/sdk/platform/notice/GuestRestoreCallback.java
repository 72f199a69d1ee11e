/*
 * Finishes a guest login after a deleted account is restored, using the GuestLoginCallback that
 * created it for its manager, user, context and AccountCallback. It runs the same steps as that
 * callback's success branch, including starting notice polling and setting loginState to 1. It
 * finishes the screen only when the context is an SdkActivity.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.Session;

class GuestRestoreCallback implements AccountRestoreCallback {
    final GuestLoginCallback outer;

    GuestRestoreCallback(GuestLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Session session) {
        try {
            // Any DbException abandons the remaining steps and passes code -1 to the stored
            // AccountCallback, leaving the screen open.
            outer.manager.saveSession(session, outer.user, true);
            LoginStateHolder.getInstance().fetchLatestNotice(outer.context);
            NoticeManager.getInstance().startPolling(outer.context);
            outer.manager.setLoginState(outer.context, true);
            outer.manager.saveUuid(outer.manager.context, session.getUuid(), true);
            outer.manager.loginState = 1;
            outer.manager.completeLogin(session.getSessionId(), session, null, outer.manager.loginCallback, true, outer.user.getUsername(), outer.manager.guestLoginType);
            //上报游客登录成功
            EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
            EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
            EventReporter.getInstance().report("GuestSuccess", "游客登录成功", "3.2.1");
            if (outer.context instanceof SdkActivity) {
                ((SdkActivity) outer.context).finish();
            }
        } catch (DbException e) {
            if (outer.callback != null) {
                outer.callback.onLoginFailed(-1, "DbException");
            }
        }
    }

}
