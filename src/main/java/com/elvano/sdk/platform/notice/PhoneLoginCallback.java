/*
 * Handles the result of the phone verification-code login request. A successful SessionResponse is
 * saved under the typed username, the login state is updated and completeLogin runs, then the
 * hosting Activity is closed. A failed response is first reported to the event and error
 * reporters. It is then routed to one outcome, checked in order: CD-key, account deletion, a
 * server action the manager handles, or a plain toast. For account deletion, PhoneRestoreCallback
 * repeats the success steps once the account is restored. Transport failures go through onFailure.
 * All paths share the AccountManager and its loginListener.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class PhoneLoginCallback extends ProgressRequestCallback {
    final AccountManager manager;
    final RequestParams params;
    final String username;
    /**
     * Every step after construction uses this context for reporting, notices, login state and
     * finishing, and it is the fourth constructor argument, not the first.
     */
    final Context context;

    PhoneLoginCallback(AccountManager accountManager, Context progressContext, String msg, Context context, String username, RequestParams params) {
        // The first context only goes to the progress base class, while the stored field receives
        // the separate context argument.
        super(progressContext, msg);
        this.manager = accountManager;
        this.context = context;
        this.username = username;
        this.params = params;
    }

    public void handleResponse(SessionResponse response) {
        // Calls the base implementation directly rather than this class's onSuccess, which would
        // loop back into this method.
        super.onSuccess(response);
        // A null response is only reported here; every later branch tests for null, so no listener
        // is notified and nothing else runs.
        if (response == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("number");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100082");
            errorInfo.setTitle("手机验证码登录接口调用崩溃");
            errorInfo.setMessage("手机验证码登录接口调用崩溃");
            errorInfo.setDetail("失败详情：【response is null】");
            ErrorReporter.getInstance().report(context, errorInfo);
        }
        if (response != null && response.isSuccess()) {
            Session session = response.getSession();
            try {
                // The false flag marks a non-guest session, where the guest callbacks pass true. A
                // DbException thrown anywhere in this block skips the remaining steps, including
                // completeLogin, and goes to the catch.
                manager.saveSession(session, new User(username), false);
                LoginStateHolder.getInstance().fetchLatestNotice(context);
                manager.setLoginState(context, true);

                // The uuid is stored against the manager's own context, not this one.
                manager.saveUuid(manager.context, session.getUuid(), false);
                manager.loginState = 3;
                EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");

                EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
                EventReporter.getInstance().report("MobileSuccess", "手机号账号登录成功", "3.2.3");

                // Finishes the login through the shared loginListener with the phone flag; the
                // Activity is closed only after this call returns.
                manager.completeLogin(session.getSessionId(), session, null, manager.loginCallback, false, username, manager.phoneLoginFlag);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } catch (DbException e) {
                // The listener receives GENERAL_ERROR with the stack trace, and the Activity stays
                // open.
                if (manager.loginCallback != null) {
                    manager.loginCallback.onLoginFailed(ErrorCodes.GENERAL_ERROR,
                            SdkCommonUtils.getStackTraceString(e));
                }
            }
        } else {
            // Failure reports are sent for every non-null response before it is classified below,
            // so a CD-key or deleted-account response is still counted as a failed login.
            if (response != null) {
                EventReporter.getInstance().report("LoginFailed", "登录失败", "4");

                EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");

                EventReporter.getInstance().report("MobileLoginFailed", "手机号账号登录失败", "4.2.3",
                        "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
                ReportUtil.getInstance().report("MobileCodeLoginFailed", "短信授权码验证失败", response.getStatus(), response.getDesc());

                //手机验证码登录接口返回失败
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setModule("number");
                errorInfo.setSource("server");
                errorInfo.setRole("developer");
                errorInfo.setCode("100081");
                errorInfo.setTitle("手机验证码登录接口返回失败");
                errorInfo.setMessage("手机验证码登录接口返回失败，code=【" + response.getStatus() + "】");
                // The detail joins the base URL with the request parameters' string form, so the
                // report shows which request failed.
                errorInfo.setDetail("失败详情：【" + response + "】，请求地址：【" + ApiUrls.getBaseUrl() + params.toString() + "】");
                errorInfo.setErrorCode("" + response.getStatus());
                ErrorReporter.getInstance().report(context, errorInfo);

            }
            // A CD-key response still saves its session and marks the login active, then resets
            // the account and closes the screen without notifying the listener. A save error is
            // only printed, so the reset still runs.
            if (response != null && response.isCdKey()) {
                try {
                    manager.saveSession(response.getSession(), new User(username), false);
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
            // For a deleted account, the restore token and end time from the session go to
            // showAccountRestore. If restoring succeeds, PhoneRestoreCallback completes the login
            // using this callback's fields.
            if ((response != null) && (response.isAccountDelete())) {
                String restoreToken = response.getSession().getRestoreToken();
                String endTime = response.getSession().getEndTime();
                manager.showAccountRestore(context, restoreToken, endTime, new PhoneRestoreCallback(this));
                return;
            }
            // When the session carries an action that handleAction returns true for, the listener
            // still receives the failure but no toast is shown.
            if (response != null && response.getSession() != null && manager.handleAction(context, response.getSession().getAction(), false)) {
                if (manager.loginCallback != null) {
                    manager.loginCallback.onLoginFailed(response.getStatus(), response.getDesc());
                }
                return;
            }

            // Fallback: the server's description is shown and passed to the listener with its
            // status.
            if (response != null) {
                ToastUtils.show(context, response.getDesc());
                if (manager.loginCallback != null) {
                    manager.loginCallback.onLoginFailed(response.getStatus(),
                            response.getDesc());
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        // error must be non-null, since its message and code are read immediately.
        manager.handleLoginError(context, error.getMessage(), error.getExceptionCode());

        if (manager.loginCallback != null) {
            // The listener gets GENERAL_ERROR with the stack trace rather than the HTTP code; the
            // HTTP code only goes to the reporters below.
            manager.loginCallback.onLoginFailed(ErrorCodes.GENERAL_ERROR,
                    SdkCommonUtils.getStackTraceString(error));
        }

        EventReporter.getInstance().report("MobileLoginFailed", "手机号账号登录失败", "4.2.3",
                "errorCode = " + error.getExceptionCode() + ", errorMsg = " + msg);
        ReportUtil.getInstance().report("MobileCodeLoginFailed", "短信授权码验证失败", error.getExceptionCode(), msg);
        //手机验证码登录接口请求失败
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("number");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100080");
        errorInfo.setTitle("手机验证码登录接口请求失败");
        errorInfo.setMessage("手机验证码登录接口请求失败");
        errorInfo.setDetail("失败详情：【" + msg + "】");
        errorInfo.setErrorCode("" + error.getExceptionCode());
        ErrorReporter.getInstance().report(context, errorInfo);
    }

    @Override
    public void onSuccess(Object t) {
        // The base callback delivers an untyped result; the cast throws ClassCastException if it
        // is not a SessionResponse.
        handleResponse((SessionResponse) t);
    }

}
