/*
 * Handles the reply to a retried automatic login, shown with a progress dialog carrying a custom
 * message. Its branches match AutoLoginCallback's, but no branch finishes the activity directly.
 * The SdkActivity is closed instead whenever the base class dismisses its dialog. On success it
 * completes the login through AccountManager without touching retryCount. A deleted account is
 * passed to AutoLoginRetryRestoreCallback, which also reads loginFlag to decide whether to record
 * an auto-login event.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class AutoLoginRetryCallback extends ProgressRequestCallback {

    final AccountManager manager;
    final Context context;
    final Accounts accounts;
    final RequestParams params;
    final int mode;
    /**
     * Read only by the restore callback: 0 enables per-account-type event reporting, and any other
     * value skips it.
     */
    final int loginFlag;

    AutoLoginRetryCallback(final AccountManager accountManager,
                           final Context progressContext, final String msg,
                           final Context context,
                           final RequestParams params,
                           final Accounts accounts, final int mode, final int loginFlag) {
        // The message is handed to the base class together with the progress context.
        super(progressContext, msg);
        this.manager = accountManager;
        this.context = context;
        this.params = params;
        this.accounts = accounts;
        this.mode = mode;
        this.loginFlag = loginFlag;
    }

    /**
     * Same branch order as the first-attempt callback: null, success, cdKey, account deletion,
     * 298, server action, guest, then 18 or other. Only the cdKey branch finishes an activity
     * itself.
     */
    public void onLoginResponse(SessionResponse response) {
        super.onSuccess(response);

        if (response == null) {

            LoginStatReporter.getInstance().reportLoginResult(accounts, false, "response is null");
            ErrorInfo info = new ErrorInfo();
            info.setModule("fast_login");
            info.setSource("server");
            info.setRole("developer");
            info.setCode("100076");
            info.setTitle("自动登录接口调用崩溃");
            info.setMessage("自动登录接口调用崩溃:【response is null】");
            info.setDetail("失败详情：【response is null】,请求地址：【" + ApiUrls.getAutoLoginUrl()
                    + params.toString() + "】");
            ErrorReporter.getInstance().report(this.context, info);
            // The null case returns to login without finishing anything here, leaving that to
            // dissmissDialog.
            manager.showLogin(this.context, null);
            return;
        }
        if (null != response && response.isSuccess()) {
            Session session = response.getSession();
            // A failed save opens the model-selection screen and stops the login.
            if (!this.manager.saveSession(this.accounts.getUsername(),
                    session, this.mode)) {
                this.manager.openActivity(this.context,
                        "com.elvano.sdk.platform.module.login.SelectModelNew");
                return;
            }

            LoginStateHolder.getInstance().fetchLatestNotice(this.context);
            NoticeManager.getInstance().startPolling(this.context);
            this.manager.setLoginState(this.context, true);
            // Saves the uuid stored on the account rather than the one in the new session.
            this.manager.saveUuid(this.manager.context,
                    this.accounts.getUuid(), this.accounts.isGuest());
            String cardId = "";
            if (ConfigManager.getInstance().getAccounts() != null) {
                cardId = ConfigManager.getInstance().getAccounts().getSessionId();
            }
            this.manager.completeLogin(cardId, session,
                    this.accounts, this.manager.loginCallback, true,
                    this.accounts.getUsername(), this.manager.accountLoginType);
            LoginStatReporter.getInstance().reportLoginResult(this.accounts, true, "");
            return;
        } else if (response != null && !response.isSuccess()) {

            LoginStatReporter.getInstance().reportLoginResult(accounts, false,
                    "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            ErrorInfo info = new ErrorInfo();
            info.setModule("fast_login");
            info.setSource("server");
            info.setRole("developer");
            info.setCode("100074");
            info.setTitle("自动登录接口返回失败");
            info.setMessage("自动登录接口返回失败:【" + response.toString() + "】");
            info.setDetail("失败详情：【" + response.toString() + "】");
            info.setErrorCode(response.getStatus() + "");
            ErrorReporter.getInstance().report(this.context, info);
        }
        // Runs for every non-success response before a recovery branch is picked. The null checks
        // make it print -1 and "null" if the response is missing.
        LoginStatReporter.getInstance().reportLoginResult(this.accounts, false,
                "errorCode = " + (response!=null?response.getStatus():-1)+ ", errorMsg = " + (response!=null?response.getDesc():"null"));
        if (response != null && response.isCdKey()) {
            this.manager.saveSession(this.accounts.getUsername(), response.getSession(), this.mode);
            this.manager.setLoginState(this.context, true);
            this.manager.showCdKey(this.manager.context);

            // Any Activity is finished in the cdKey case, not only an SdkActivity.
            if (this.context instanceof Activity) {
                ((Activity) this.context).finish();
            }

            return;
        }

        if (response != null && response.isAccountDelete()) {
            String restoreToken = response.getSession().getRestoreToken();
            String endTime = response.getSession().getEndTime();
            // Shows the restore dialog. If restoration succeeds, the retry-restore callback
            // completes the login.
            this.manager.showAccountRestore(this.context, restoreToken, endTime, new AutoLoginRetryRestoreCallback(this));
            return;
        }

        if (response != null && response.getStatus() == 298) {
            try {
                // Deletes the stored account and clears ConfigManager's accounts before returning
                // to login. Exceptions are printed and swallowed.
                this.manager.db.delete(this.accounts);
                ConfigManager.getInstance().setAccounts(null);
                ToastUtils.show(this.context, response.getDesc());
                this.manager.showLogin(this.context, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (response != null && response.getSession() != null
                && this.manager.handleAction(this.context, response.getSession().getAction(), this.accounts.isGuest())) {
            return;
        }
        // Guests fall back to a normal guest login with their stored credentials, and the failure
        // is recorded with code 1.
        if (this.accounts.isGuest()) {
            LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
            this.manager.loginGuest(this.context, new User(

                    this.accounts.getUsername(), this.accounts
                    .getPassword()), this.manager.loginCallback);
            DataReporter.report(this.context, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 1);

            return;
        }
        // Status 18 shows a fixed expiry message and records code 3. Other statuses show the
        // server's description.
        if (response.getStatus() == 18) {

            ToastUtils.show(this.context, "登录状态已过期，请重新登录账号");
            manager.showLogin(this.context, null);

            DataReporter.report(this.context, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 3);

        } else {
            ToastUtils.show(this.context, response.getDesc());
            manager.showLogin(this.context, null);
        }

    }

    /**
     * Closing the progress dialog also closes the hosting SdkActivity. This is why the branches
     * above never finish it themselves.
     */
    @Override
    public void dissmissDialog() {
        super.dissmissDialog();
        if (this.context instanceof SdkActivity) {
            ((Activity) this.context).finish();
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException,
                          String paramString) {
        super.onFailure(paramHttpException, paramString);

        // Unlike the first-attempt callback, this calls the manager's error handler without
        // checking the exception for null.
        manager.handleLoginError(this.context, paramHttpException.getMessage(), paramHttpException.getExceptionCode());
        if (manager.loginCallback != null) {
            manager.loginCallback.onLoginFailed(
                    ErrorCodes.NETWORK_ERROR,
                    SdkCommonUtils.getStackTraceString(paramHttpException));
        }

        // Records a network failure with status 0 and code 1, alongside the ErrorReporter entry
        // coded 100075.
        DataReporter.report(this.context, "YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", 1);

        ErrorInfo info = new ErrorInfo();
        info.setModule("fast_login");
        info.setSource("server");
        info.setRole("developer");
        info.setCode("100075");
        info.setTitle("自动登录接口请求失败");
        info.setMessage("自动登录接口请求失败:【" + paramString + "】");
        info.setErrorCode(paramHttpException.getExceptionCode() + "");
        info.setDetail("失败详情：【" + paramString + "】,请求地址：【" + ApiUrls.getAutoLoginUrl()
                + params.toString() + "】");
        ErrorReporter.getInstance().report(this.context, info);
    }

    /**
     * Casts the HTTP result to SessionResponse and delegates; a result of another type throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object paramObject) {
        onLoginResponse((SessionResponse) paramObject);
    }
}
