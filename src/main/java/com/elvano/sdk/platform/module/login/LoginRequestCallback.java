/*
 * Handles the login response for a guest account and chooses the path the login takes. A CDK
 * response saves the session and hands control to the CDK screen. A successful response either
 * starts account restore for a deleted account or saves and verifies the session, and any other
 * response goes through AccountManager's guest error handling. This callback passes itself to
 * AccountRestoreHandler, which reads its user, contexts and callback, and to
 * GuestLoginVerifyCallback.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginRecordUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class LoginRequestCallback extends RequestCallBack {
    final LoginManager loginManager;
    final AccountCallback callback;
    final Context context;
    final RequestParams params;
    /**
     * User whose credentials were sent; its username feeds error handling and login records, and
     * restore saves the session under it.
     */
    final User user;

    LoginRequestCallback(LoginManager loginManager, AccountCallback callback, Context context, RequestParams params, User user) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.context = context;
        this.params = params;
        this.user = user;
    }

    public void handleResponse(SessionResponse response) {
        super.onSuccess(response);
        // Dismissing first closes the loading dialog on every outcome, including the null body
        // below.
        loginManager.dismissLoading();
        // A null body reports under 100073 and returns before any branch below, so nothing is
        // saved and no activity is finished.
        if (response == null) {
            EventReporter.getInstance().report("LoginFailed",
                    "登录失败",
                    "4");
            EventReporter.getInstance().report("NormalLoginFailed",
                    "普通登录失败",
                    "4.2");
            EventReporter.getInstance().report("GuestLoginFailed",
                    "游客登录失败",
                    "4.2.1");
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("guest");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo
                    .setCode("100073");
            errorInfo.setTitle("游客登录接口调用失败");
            errorInfo.setMessage("游客登录接口调用崩溃:【response is null】");
            errorInfo.setDetail("失败详情：【response is null】。请求地址：【" + ApiUrls.getLoginUrl()
                    + params.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
            return;
        }
        // This report goes out for each non-success body, then execution continues into the CDK
        // check or the generic error branch.
        if (response.isSuccess() != true) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("guest");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo
                    .setCode("100071");
            errorInfo.setTitle("游客登录接口请求失败");
            errorInfo.setMessage("游客登录接口请求失败:【response is null】");
            errorInfo.setErrorCode(response.getStatus() + "");
            errorInfo.setDetail("失败详情：【" + response.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
        }

        // The CDK check comes before the success check, so a CDK response takes this path whatever
        // its success flag. A DbException while saving is only printed and the CDK screen is shown
        // anyway; the return skips the session handling at the end.
        if (response.isCdKey()) {
            EventReporter.getInstance().report("LoginFailed",
                    "登录失败",
                    "4");
            EventReporter.getInstance().report("NormalLoginFailed",
                    "普通登录失败",
                    "4.2");
            EventReporter.getInstance().report("GuestLoginFailed",
                    "游客登录失败",
                    "4.2.1", "进入CDK验证");

            try {
                AccountManager.getInstance().saveSession(response.getSession(), user, true);
                AccountManager.getInstance().setLoginState(context, true);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Here any Activity is finished, not only SdkActivity.
            AccountManager.getInstance().showCdKey(loginManager.context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        } else if (response.isSuccess()) {
            if (response.isAccountDelete()) { // 账号已删除
                // The account-deleted path reports a failure event, then hands the restore token
                // and end time to the restore screen, where AccountRestoreHandler finishes the
                // login if the account is restored. With no return, the session handling at the
                // end still runs.
                EventReporter.getInstance().report("LoginFailed",
                        "登录失败",
                        "4");
                EventReporter.getInstance().report("NormalLoginFailed",
                        "普通登录失败",
                        "4.2");
                EventReporter.getInstance().report("GuestLoginFailed",
                        "游客登录失败",
                        "4.2.1", "进入账号删除");
                String restoreToken = response.getSession().getRestoreToken(); // 还原token
                String endTime = response.getSession().getEndTime();
                AccountManager.getInstance().showAccountRestore(context, restoreToken, endTime,
                        new AccountRestoreHandler(this));
            } else { // 账号未删除
                // Order: save the session, refresh the holder, set login state, save the uuid, set
                // loginType 1, then verify. The final result reaches the caller through
                // GuestLoginVerifyCallback.
                Session session = response.getSession();
                try {
                    AccountManager.getInstance().saveSession(session, user, true);
                    LoginStateHolder.getInstance().refresh(context);
                    AccountManager.getInstance().setLoginState(context, true);

                    AccountManager.getInstance().saveUuid(loginManager.context, session.getUuid(), true);
                    AccountManager.getInstance().loginState = 1;
                    // The holder refresh and login state use this request's context, while
                    // saveUuid and verification use the manager's context stored by registerGuest.
                    AccountManager.getInstance().verifySession(loginManager.context, session.getSessionId(), null, null, new GuestLoginVerifyCallback(this, session));
                    if (context instanceof SdkActivity) {
                        ((SdkActivity) context).finish();
                    }
                } catch (DbException e) {
                    // A DbException skips the remaining steps; the events and the -1 failure are
                    // sent only when a callback exists.
                    if (callback != null) {
                        EventReporter.getInstance().report("LoginFailed",
                                "登录失败",
                                "4");
                        EventReporter.getInstance().report("NormalLoginFailed",
                                "普通登录失败",
                                "4.2");
                        EventReporter.getInstance().report("GuestLoginFailed",
                                "游客登录失败",
                                "4.2.1");
                        callback.onLoginFailed(-1, "DbException");
                    }
                }
            }

        } else {
            // When handleGuestError returns true the generic RESPONSE_FAILED call is skipped; on
            // false the caller gets it with the server desc. The data report below is sent either
            // way.
            boolean hasError = AccountManager.getInstance().handleGuestError(
                    context,
                    user.getUsername(),
                    callback, response);
            if (callback != null && !hasError) {
                callback.onLoginFailed(ErrorCodes.RESPONSE_FAILED,
                        response.getDesc());
            }
            DataReporter.report(context,
                    "YZSDK_LoginFailed", "登录失败", response.getStatus(),
                    response.getDesc(), 1);
        }

        // This tail runs for the account-deleted, normal-success and generic-error paths whenever
        // a session is present, and isFinishing keeps an SdkActivity already finished above from
        // being finished again. handleAction is the left operand, so a failed response with a
        // session still has its action handled but saves no record.
        if (null != response.getSession()) {
            if (context instanceof SdkActivity) {
                if (!((SdkActivity) context).isFinishing()) {
                    ((SdkActivity) context).finish();
                }
            }
            // A login record is saved only for a successful response whose session action
            // handleAction did not take over.
            if (!AccountManager.getInstance().handleAction(
                    context,
                    response.getSession().getAction(), true)
                    && response.isSuccess()) {
                LoginRecordUtil.getInstance().saveRecord(context, user.getUsername(),
                        response.getSession().getType());
            }
        }

    }

    @Override
    public void onCancelled() {
        // A cancelled request only closes the dialog; no callback or report follows.
        super.onCancelled();
        loginManager.dismissLoading();
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        loginManager.dismissLoading();
        if (callback != null) {
            // The caller receives the exception's full stack trace as its message, while the data
            // and error reports use the framework's msg, and the data report's code is 0.
            callback.onLoginFailed(
                    ErrorCodes.REQUEST_FAILED,
                    SdkCommonUtils.getStackTraceString(exception));
        }
        DataReporter.report(context,
                "YZSDK_LoginFailed", "登录失败", 0,
                msg, 1);

        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("guest");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100072");
        errorInfo.setTitle("游客登录接口请求失败");
        errorInfo.setErrorCode(exception.getExceptionCode() + "");
        errorInfo.setMessage("游客登录接口请求失败:【errorMsg = " + msg + "】");
        errorInfo.setDetail("失败详情：【errorMsg = " + msg + "】。请求地址：【" + ApiUrls.getLoginUrl()
                + params.toString() + "】");
        ErrorReporter.getInstance().report(context, errorInfo);
    }

    @Override
    public void onSuccess(Object response) {
        // A null response passes the cast and reaches the null branch of handleResponse.
        handleResponse((SessionResponse) response);
    }
}
