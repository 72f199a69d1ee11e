/*
 * Handles the result of a guest login request for a stored User. Success saves the session as a
 * guest session, fetches notices, starts notice polling, marks the login, stores the uuid, sets
 * loginState to 1, calls completeLogin and closes an SdkActivity. Failures are reported first. A
 * CD-key response then resets the account; otherwise handleGuestError decides. The AccountCallback
 * passed at construction receives failures, while success goes through the manager's
 * loginListener. GuestRestoreCallback finishes the login after an account deletion is undone.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class GuestLoginCallback extends ProgressRequestCallback {
    final AccountManager manager;
    final Context context;
    final User user;
    final AccountCallback callback;

    GuestLoginCallback(AccountManager accountManager, Context progressContext, String msg, Context context, AccountCallback accountCallback, User user) {
        // The progress base gets the first context, while the context field holds the separate
        // context argument and is used everywhere else.
        super(progressContext, msg);
        this.manager = accountManager;
        this.context = context;
        this.callback = accountCallback;
        this.user = user;
    }

    public void handleResponse(SessionResponse response) {
        // Calls the base implementation rather than this class's onSuccess, which would recurse
        // into this method.
        super.onSuccess(response);
        if (response != null && response.isSuccess()) {
            Session session = response.getSession();
            try {
                // true marks this as a guest session, and the same flag goes to saveUuid and
                // completeLogin.
                manager.saveSession(session, user, true);
                LoginStateHolder.getInstance().fetchLatestNotice(context);
                NoticeManager.getInstance().startPolling(context);
                manager.setLoginState(context, true);
                manager.saveUuid(manager.context, session.getUuid(), true);
                manager.loginState = 1;
                manager.completeLogin(session.getSessionId(), session, null, manager.loginCallback, true, user.getUsername(), manager.guestLoginType);

                //上报游客登录成功
                EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
                EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
                EventReporter.getInstance().report("GuestSuccess", "游客登录成功", "3.2.1");
                // Only an SdkActivity is finished here, whereas the CD-key branch finishes any
                // Activity.
                if (context instanceof SdkActivity) {
                    ((SdkActivity) context).finish();
                }
            } catch (DbException e) {
                // Database failures reach the construction-time callback with code -1, not the
                // loginListener used on success.
                if (callback != null) {
                    callback.onLoginFailed(-1, "DbException");
                }
            }
        } else {
            // Failure events are sent for any non-null response before the CD-key check, so those
            // cases are counted as failures too.
            if (response != null) {
                EventReporter.getInstance().report("LoginFailed", "登录失败", "4");
                EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");
                EventReporter.getInstance().report("MobileLoginFailed", "游客登录失败", "4.2.1",
                        "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            }

            // A CD-key response saves its guest session and marks the login, then resets the
            // account and closes the screen. A save error is only printed, and the reset still
            // happens.
            if (response != null && response.isCdKey()) {
                try {
                    manager.saveSession(response.getSession(), user, true);
                    manager.setLoginState(context, true);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                manager.showCdKey(manager.context);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }

            if ((response != null) && (response.isAccountDelete() || response.getStatus() == 298) && !response.isGuestPasswordError()) {
                if ((response != null) && (response.isAccountDelete())) {
                    String restoreToken = response.getSession().getRestoreToken();
                    String endTime = response.getSession().getEndTime();
                    manager.showAccountRestore(context, restoreToken, endTime, new GuestRestoreCallback(this));
                } else if (response != null && response.getStatus() == 298) {
                    ToastUtils.show(context, response.getDesc());
                    callback.onLoginFailed(298, response.getDesc());
                    EventReporter.getInstance().report("GuestLoginFailed", "游客登录失败", "4.2.1",
                            "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
                }
                if ((response != null) && (response.getSession() != null) && context instanceof SdkActivity && !((SdkActivity) context).isFinishing()) {
                    ((SdkActivity) context).finish();
                }
                return;
            }

            // When handleGuestError returns false, the callback also receives GENERAL_ERROR with
            // the server description; when it returns true, nothing more is sent to the callback.
            boolean ret = manager
                    .handleGuestError(context, user.getUsername(), callback, response);
            if (callback != null && !ret) {
                callback.onLoginFailed(ErrorCodes.GENERAL_ERROR, response.getDesc());
            }

            // This report always carries code 0, whatever status the server returned.
            ReportUtil.getInstance().report("GuestLoginFailed", "游客账号密码登录失败", 0, "服务器返回数据异常");
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        // error must be non-null. The callback gets NETWORK_ERROR here, unlike the phone flow,
        // which uses GENERAL_ERROR.
        manager.handleLoginError(context, error.getMessage(), error.getExceptionCode());
        if (callback != null) {
            callback.onLoginFailed(ErrorCodes.NETWORK_ERROR,
                    SdkCommonUtils.getStackTraceString(error));
        }

        ReportUtil.getInstance().report("GuestLoginFailed", "游客账号密码登录失败", error.getExceptionCode(), msg);

        EventReporter.getInstance().report("GuestLoginFailed", "游客登录失败", "4.2.1",
                "errorCode = " + error.getExceptionCode() + ", errorMsg = " + msg);
    }

    @Override
    public void onSuccess(Object t) {
        // Casts the untyped result from the base class; any other type throws ClassCastException.
        handleResponse((SessionResponse) t);
    }

}
