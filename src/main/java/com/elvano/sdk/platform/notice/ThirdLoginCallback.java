/*
 * Handles the server reply to a third-party login request. handleResponse first maps accountType
 * to a platform tag and a display label for error reports and reports a null reply. It then checks
 * the reply in a fixed order: success, failure report, cd-key session, deleted account needing
 * restore, status 298, a session action the manager handles, and finally a generic failure. A
 * success saves the session, starts notice polling, marks the manager logged in and completes the
 * login through AccountManager.finishLogin. Transport errors arrive through onFailure, and every
 * path reports to manager.loginCallback and, where set, the listener.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class ThirdLoginCallback extends ProgressRequestCallback {
    final AccountManager manager;
    final Context context;
    final onThirdLoginListener listener;
    /**
     * Used both as a branch key and as the prefix of the stored user name. For example, type T and
     * username alice give the name Talice.
     */
    final String accountType;
    /**
     * Read only to build the detail text of error reports.
     */
    final RequestParams params;
    
    ThirdLoginCallback(final AccountManager manager, final Context msgContext,
            final String loginMsg, final Context context,
            final onThirdLoginListener listener, final String accountType,
            final RequestParams params) {
        // The message context and text go to ProgressRequestCallback, whose dissmissDialog this
        // class overrides.
        super(msgContext, loginMsg);
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.accountType = accountType;
        this.params = params;
    }
    
    public void handleResponse(final SessionResponse result) {
        // The base class is always called first, before any branching and even when the result is
        // null.
        super.onSuccess(result);
        // The three literal checks pick a platform tag. Any other account type keeps the default.
        // The second chain below does the same for the display label used in report titles.
        String platformType = "TikTok";
        if ("qquser".equals(this.accountType)) {
            platformType = "qq";
        }
        else if ("tapuser".equals(this.accountType)) {
            platformType = "taptap";
        }
        else if ("wxuser".equals(this.accountType)) {
            platformType = "wx";
        }
        String thirdType = "\u6296\u97f3";
        if ("qquser".equals(this.accountType)) {
            thirdType = "QQ";
        }
        else if ("tapuser".equals(this.accountType)) {
            thirdType = "TapTap";
        }
        else if ("wxuser".equals(this.accountType)) {
            thirdType = "\u5fae\u4fe1";
        }
        // A null reply is reported and ends the login as a failure.
        if (result == null) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule(platformType);
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            // The error code depends on the account type, and the default covers every type not
            // matched.
            String errorCode = "100097";
            if ("qquser".equals(this.accountType)) {
                errorCode = "100094";
            }
            else if ("tapuser".equals(this.accountType)) {
                errorCode = "100100";
            }
            errorInfo.setCode(errorCode);
            errorInfo.setTitle(thirdType + "\u767b\u5f55\u63a5\u53e3\u8c03\u7528\u5931\u8d25");
            errorInfo.setMessage(thirdType + "\u767b\u5f55\u8c03\u7528\u5d29\u6e83");
            errorInfo.setDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010response is null\u3011");
            ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(),
                    errorInfo);
            if (this.manager.loginCallback != null) {
                this.manager.loginCallback.onLoginFailed(ErrorCodes.RESPONSE_FAILED, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
            if (this.listener != null) {
                this.listener.onFail();
            }
            return;
        }
        // Success branch: the steps run in order, and an exception part way through leaves the
        // earlier steps in effect.
        if (result != null && result.isSuccess()) {
            final Session session = result.getSession();
            try {
                // Built from the session username, while the cd-key and restore paths use the
                // nickname instead.
                final String userName = this.accountType + session.getUsername();
                this.manager.saveSession(session, new User(userName), false);
                LoginStateHolder.getInstance().fetchLatestNotice(this.context);
                NoticeManager.getInstance().startPolling(this.context);
                this.manager.setLoginState(this.context, true);
                this.manager.saveUuid(this.manager.context, session.getUuid(), false);
                // The same value AccountRestoreHandler sets after a restored login. It is set
                // before finishLogin runs.
                this.manager.loginState = 4;
                AccountManager.finishLogin(this.manager, session.getSessionId(), session, null,
                        this.manager.loginCallback, false, userName,
                        this.manager.accountLoginType);
                this.manager.reportLoginResult(true, this.accountType, "", 0);
                if (this.listener != null) {
                    this.listener.onSuccess();
                }
                // The context is finished only when it is an SdkActivity. The cd-key path below
                // finishes any Activity.
                if (this.context instanceof SdkActivity) {
                    ((Activity) this.context).finish();
                }
            }
            catch (Exception e) {
                // Any exception from the steps above becomes LOGIN_FAILED plus a stack trace on
                // loginCallback, followed by onFail on the listener.
                e.printStackTrace();
                if (this.manager.loginCallback != null) {
                    this.manager.loginCallback.onLoginFailed(ErrorCodes.LOGIN_FAILED,
                            SdkCommonUtils.getStackTraceString(e));
                }
                if (this.listener != null) {
                    this.listener.onFail();
                }
            }
            return;
        }
        else if (result != null && !result.isSuccess()) {
            ReportUtil.getInstance().report("ThirdLoginVerifyFailed", "\u7b2c\u4e09\u65b9\u767b\u5f55\u9a8c\u8bc1\u5931\u8d25",
                    result.getStatus(), result.getDesc());
            this.manager.reportLoginResult(false, this.accountType,
                    "errorCode = " + result.getStatus() + ", errorMsg = " + result.getDesc(),
                    result.getStatus());
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule(platformType);
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            String errorCode = "100096";
            if ("qquser".equals(this.accountType)) {
                errorCode = "100093";
            }
            else if ("tapuser".equals(this.accountType)) {
                errorCode = "100099";
            }
            errorInfo.setCode(errorCode);
            errorInfo.setTitle(thirdType + "\u767b\u5f55\u63a5\u53e3\u8fd4\u56de\u5931\u8d25");
            errorInfo.setMessage(thirdType + "\u767b\u5f55\u63a5\u53e3\u8fd4\u56de\u5931\u8d25");
            errorInfo.setErrorCode("" + result.getStatus());
            // The detail holds the server status and description plus the third-party login URL
            // followed by the request params.
            errorInfo.setDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010errorCode = " + result.getStatus()
                    + ", errorMsg = " + result.getDesc() + "\u3011\uff0c\u8bf7\u6c42\u5730\u5740\uff1a\u3010"
                    + ApiUrls.getThirdLoginUrl() + this.params.toString() + "\u3011");
            ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(),
                    errorInfo);
        }
        // A DbException while saving is only printed. The manager is still marked logged in, the
        // account refreshed and the listener told of success.
        if (result != null && result.isCdKey()) {
            final Session session2 = result.getSession();
            final String userName2 = this.accountType + session2.getNickname();
            try {
                this.manager.saveSession(session2, new User(userName2), false);
            }
            catch (DbException e2) {
                e2.printStackTrace();
            }
            this.manager.setLoginState(this.context, true);
            this.manager.showCdKey(this.manager.context);
            if (this.listener != null) {
                this.listener.onSuccess();
            }
            if (this.context instanceof Activity) {
                ((Activity) this.context).finish();
            }
            return;
        }
        // The restore token and end time go to showAccountRestore. AccountRestoreHandler finishes
        // the login if the restore succeeds.
        if (result != null && result.isAccountDelete()) {
            final String restoreToken = result.getSession().getRestoreToken();
            final String restoreTime = result.getSession().getEndTime();
            this.manager.showAccountRestore(this.context, restoreToken, restoreTime,
                    new AccountRestoreHandler(this));
            return;
        }
        // Status 298 shows the server description and returns without notifying loginCallback or
        // the listener.
        if (result != null && result.getStatus() == 298) {
            ToastUtils.show(this.context, result.getDesc());
            return;
        }
        // When the manager handles the session action, loginCallback gets the status and
        // description as a failure and no toast is shown.
        if (result != null && result.getSession() != null && this.manager.handleAction(
                this.context, result.getSession().getAction(), false)) {
            if (this.manager.loginCallback != null) {
                this.manager.loginCallback.onLoginFailed(result.getStatus(), result.getDesc());
            }
            return;
        }
        // Fallback for every reply not handled above: toast the description and report the failure
        // to loginCallback.
        ToastUtils.show(this.context, result.getDesc());
        if (this.manager.loginCallback != null) {
            this.manager.loginCallback.onLoginFailed(result.getStatus(), result.getDesc());
        }
    }
    
    @Override
    public void dissmissDialog() {
        // Only delegates to the base class.
        super.dissmissDialog();
    }
    
    @Override
    public void onFailure(final HttpException e, final String msg) {
        super.onFailure(e, msg);
        // The error is shown first, then loginCallback gets LOGIN_FAILED and the listener onFail.
        // The exception code is then reported twice: through reportLoginResult and through
        // ReportUtil.
        AccountManager.showError(this.manager, this.context, e.getMessage(),
                e.getExceptionCode());
        if (this.manager.loginCallback != null) {
            this.manager.loginCallback.onLoginFailed(ErrorCodes.LOGIN_FAILED,
                    SdkCommonUtils.getStackTraceString(e));
        }
        if (this.listener != null) {
            this.listener.onFail();
        }
        this.manager.reportLoginResult(false, this.accountType,
                "errorCode = " + e.getExceptionCode() + ", errorMsg = " + msg,
                e.getExceptionCode());
        ReportUtil.getInstance().report("ThirdLoginVerifyFailed", "\u7b2c\u4e09\u65b9\u767b\u5f55\u9a8c\u8bc1\u5931\u8d25",
                e.getExceptionCode(), msg);
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The base callback delivers an Object, and a value that is not a SessionResponse throws
        // ClassCastException here.
        handleResponse((SessionResponse) o);
    }
}
