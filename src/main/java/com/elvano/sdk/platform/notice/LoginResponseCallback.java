/*
 * Handles the server's reply to a one-tap ("秒验") login request, sent as SessionResponse to
 * onSuccess and routed to handleResponse. A successful reply saves the session through
 * AccountManager, starts the notice check and polling, records login state and reports the login,
 * then finishes the hosting Activity. A failed reply is reported, then checked for a
 * redemption-code login or a deleted account. Any other failure runs the server's action, shows a
 * toast or notifies loginCallback. Every outcome is also sent to EventReporter, and server
 * failures go to ErrorReporter with the request URL and params attached.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * Progress-showing callback whose dialog is closed through dissmissDialog on failure paths; all
 * login work is delegated to the shared AccountManager.
 */
class LoginResponseCallback extends ProgressRequestCallback {

    final AccountManager loginHelper;
    final RequestParams params;
    final Context context;

    /**
     * remote and message go to the progress superclass. parent is the context used for reporting,
     * polling and finishing, and requestParams is kept only so error reports can include the
     * request.
     */
    LoginResponseCallback(AccountManager helper, Context remote, String message, RequestParams requestParams, Context parent) {
        super(remote, message);
        loginHelper = helper;
        params = requestParams;
        this.context = parent;
    }

    /**
     * Branches run in a fixed order: null, success, failure report, redemption code, deleted
     * account, generic failure. Success returns early, so the redemption-code and deleted-account
     * checks are only reached for non-success responses.
     */
    public void handleResponse(SessionResponse result) {
        Log.d("TAG", "onSuccess: ");
        // A null response is reported here and ends the login as a failure; every later branch
        // tests result != null, so nothing else runs for it.
        if (result == null) {
            EventReporter.getInstance().report("LoginFailed", "登录失败", "4");
            EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");
            EventReporter.getInstance().report("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "response is null");
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("my");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100085");
            errorInfo.setTitle("秒验接口调用失败");
            errorInfo.setMessage("秒验接口调用崩溃");
            errorInfo.setDetail("失败详情：【response is null】。请求地址：【" + ApiUrls.getSecVerifyUrl() + params.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
            if (loginHelper.loginCallback != null) {
                loginHelper.loginCallback.onLoginFailed(ErrorCodes.RESPONSE_FAILED, "服务器返回数据异常");
            }
            dissmissDialog();
        }
        if (result != null && result.isSuccess()) {
            Session session = result.getSession();
            try {
                loginHelper.saveSession(session, new User(session.getUsername()), false);

                // The latest notice is checked and polling started only after saveSession, because
                // both read the account from ConfigManager and do nothing while it is null.
                LoginStateHolder.getInstance().fetchLatestNotice(context);
                NoticeManager.getInstance().startPolling(context);
                loginHelper.setLoginState(context, true);

                loginHelper.saveUuid(
                        loginHelper.context, session.getUuid(),
                        false);

                EventReporter.getInstance().report("LoginSuccess", "登录成功", "3");
                EventReporter.getInstance().report("NormalLoginSuccess", "普通登录成功", "3.2");
                EventReporter.getInstance().report("SecVerifySuccess", "秒验登录成功", "3.2.4");
                // completeLogin receives loginCallback, so on this path the caller hears about
                // success through completeLogin and not directly from this class.
                loginHelper.completeLogin(session.getSessionId(),
                        session, null, loginHelper.loginCallback, false,
                        session.getUsername(), loginHelper.accountLoginType);
            } catch (Exception e) {
                e.printStackTrace();
                // Failure reporting and the dialog dismissal here happen only when a login
                // callback is registered.
                if (loginHelper.loginCallback != null) {
                    EventReporter.getInstance().report("LoginFailed", "登录失败", "4");
                    EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");
                    EventReporter.getInstance().report("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "秒验登录失败：" + e.getMessage());
                    loginHelper.loginCallback.onLoginFailed(
                            ErrorCodes.LOGIN_EXCEPTION, SdkCommonUtils
                                    .getStackTraceString(e));
                    dissmissDialog();
                }
            }

            // The Activity is finished even if saving the session threw above.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        } else if (result != null && !result.isSuccess()) {
            EventReporter.getInstance().report("LoginFailed", "登录失败", "4");
            EventReporter.getInstance().report("NormalLoginFailed", "普通登录失败", "4.2");
            EventReporter.getInstance().report("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "errorCode = " + result.getStatus() + ", errorMsg = " + result.getDesc());

            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("my");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100084");
            errorInfo.setTitle("秒验接口返回失败");
            errorInfo.setErrorCode(result.getStatus() + "");
            errorInfo.setMessage("秒验接口返回失败，code=【" + result.getStatus() + "】");
            errorInfo.setDetail("失败详情：【" + result.toString() + "】。请求地址：【" + ApiUrls.getSecVerifyUrl() + params.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
        }
        // A redemption-code login saves whatever session came back; errors are swallowed so
        // showCdKey and the finish still run.
        if (result != null && result.isCdKey()) {// 兑换码登录
            try {
                loginHelper.saveSession(result.getSession(),
                        new User(result.getSession().getUsername()), false);
                loginHelper.setLoginState(context, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loginHelper.showCdKey(loginHelper.context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        } else if (result != null && result.isAccountDelete()) {
            // The deleted-account branch needs getSession() to be non-null, because all three
            // values are read from it before the restore dialog is shown.
            String token = result.getSession().getRestoreToken();
            String endTime = result.getSession().getEndTime();
            String username = result.getSession().getUsername();

            loginHelper.showAccountRestore(context, token, endTime, new SecVerifyRestoreCallback(
                    LoginResponseCallback.this, username));
            return;
        }
        if (result != null) {
            DataReporter.report(context, "YZSDK_LoginFailed", "登录失败", result.getStatus(), result.getDesc(), 0);
            ReportUtil.getInstance().report("AccountLoginFailed", "账号登录验证失败", result.getStatus(), result.getDesc());
            if (result.getSession() != null) {
                String action = result.getSession().getAction();
                // If handleAction consumes the server's action, the toast is skipped and only the
                // callback is notified.
                if (loginHelper.handleAction(context, action, false)) {
                    if (loginHelper.loginCallback != null) {
                        loginHelper.loginCallback.onLoginFailed(
                                result.getStatus(), result.getDesc());
                        dissmissDialog();
                    }

                    return;
                }
            }
            // Generic failure: the server's description is shown as a toast, then passed with the
            // status code to loginCallback.
            ToastUtils.show(context,result.getDesc());
            if (loginHelper.loginCallback != null) {
                loginHelper.loginCallback.onLoginFailed(result.getStatus(), result.getDesc());
                dissmissDialog();
            }

        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((SessionResponse) result);
    }
}
