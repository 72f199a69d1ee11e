/*
 * Handles the server's reply to an automatic login request. On success it stores the session,
 * finishes the hosting SdkActivity, starts notice polling and hands the session to
 * AccountManager's login completion. On any other reply it reports the error and takes exactly one
 * recovery route. It reads and writes state owned by AccountManager (retryCount, loginCallback,
 * accountLoginType, db, context) and the current accounts held by ConfigManager. When the server
 * says the account is deleted, AutoLoginRestoreCallback reuses this object's fields to finish the
 * login after the user restores it.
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
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class AutoLoginCallback extends ProgressRequestCallback {

    /**
     * Owner of the login flow; this callback both calls its methods and resets its shared
     * retryCount.
     */
    final AccountManager manager;
    /**
     * Screen used for toasts, dialogs and finishing. It is separate from progressContext, which
     * goes only to the base class.
     */
    final Context context;
    final Accounts accounts;
    /**
     * Kept only so the request parameters can be appended to error-report details.
     */
    final RequestParams params;
    /**
     * Passed unchanged to every saveSession call, including the one made later by the restore
     * callback.
     */
    final int mode;

    AutoLoginCallback(final AccountManager accountManager,
                      final Context progressContext, final Context context,
                      final Accounts accounts, final RequestParams params, final int mode) {
        super(progressContext);
        this.manager = accountManager;
        this.context = context;
        this.accounts = accounts;
        this.params = params;
        this.mode = mode;
    }

    /**
     * Checks run in a fixed order, and the first matching branch ends the method: null, success,
     * then cdKey, account deletion, status 298, a server action, guest fallback, and finally
     * status 18 versus any other status. A failed response is only reported at first, then falls
     * through to the recovery branches.
     */
    public void onLoginResponse(SessionResponse response) {

        // The base class success handling runs first, before the response is inspected, whatever
        // the outcome.
        super.onSuccess(response);
        // A null reply is reported with code 100076 and sends the user back to the login screen.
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
            ErrorReporter.getInstance().report(context, info);
            manager.showLogin(context, null);
            // Only an SdkActivity is finished; any other context is left open.
            if (context instanceof SdkActivity) {
                ((Activity) context).finish();
            }
            return;
        }
        // Only a successful response gets past this block without returning.
        if (response != null && response.isSuccess()) {
            final Session session = response.getSession();
            // If the session cannot be saved, the model-selection screen is opened by class name
            // instead of completing the login.
            if (!manager.saveSession(accounts.getUsername(),
                    session, mode)) {
                manager.openActivity(context,
                        "com.elvano.sdk.platform.module.login.SelectModelNew");

                if (context instanceof SdkActivity) {
                    ((Activity) context).finish();
                }
                return;
            }

            // The SDK screen is closed before notices, login state and the completion callback
            // run, so those steps operate without it on screen.
            if (context instanceof SdkActivity) {
                ((Activity) context).finish();
            }
            LoginStateHolder.getInstance().fetchLatestNotice(context);
            NoticeManager.getInstance().startPolling(context);

            manager.setLoginState(context, true);
            manager.saveUuid(manager.context, session.getUuid(),
                    accounts.isGuest());
            // Stays empty when ConfigManager holds no accounts; otherwise it is their session id.
            String cardId = "";
            if (ConfigManager.getInstance().getAccounts() != null) {
                cardId = ConfigManager.getInstance().getAccounts().getSessionId();
            }
            // A successful automatic login clears the manager's retry counter.
            this.manager.retryCount = 0;
            LoginStatReporter.getInstance().reportLoginResult(accounts, true, "");
            this.manager.completeLogin(cardId, session,
                    accounts, this.manager.loginCallback, true,
                    accounts.getUsername(), this.manager.accountLoginType);
            return;
        } else if (response != null && !response.isSuccess()) {

            // Records the status and description, then reports code 100074. Without a return here,
            // the branches below choose the recovery.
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
            ErrorReporter.getInstance().report(context, info);

        }

        // The session is saved and login marked true even though the reply was not a success. Here
        // any Activity is finished, not only an SdkActivity.
        if (response != null && response.isCdKey()) {
            manager.saveSession(accounts.getUsername(),
                    response.getSession(), mode);
            manager.setLoginState(context, true);
            manager.showCdKey(manager.context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }

        if (response != null && response.isAccountDelete()) {

            // Assumes the deleted-account reply carries a session holding the restore token and
            // end time.
            final String restoreToken = response.getSession()
                    .getRestoreToken();
            final String endTime = response.getSession().getEndTime();
            manager.showAccountRestore(context, restoreToken, endTime,
                    new AutoLoginRestoreCallback(this));
            if (context instanceof SdkActivity) {
                ((Activity) context).finish();
            }
            return;
        }

        // Removes the stored account from the database, clears ConfigManager's accounts, and
        // returns to login. Any exception is only printed, and the method still returns.
        if (response != null && response.getStatus() == 298) {
            try {
                this.manager.db.delete(this.accounts);
                ConfigManager.getInstance().setAccounts(null);
                ToastUtils.show(this.context, response.getDesc());
                this.manager.showLogin(this.context, null);
                if (this.context instanceof SdkActivity) {
                    ((Activity) this.context).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // handleAction returning true means the server action was handled, so nothing else runs.
        if (response != null && response.getSession() != null
                && this.manager.handleAction(this.context, response.getSession().getAction(), this.accounts.isGuest())) {
            if (this.context instanceof SdkActivity) {
                ((Activity) this.context).finish();
            }
            return;
        }
        // A guest account retries with a fresh guest login using its stored username and password,
        // then records the failure with code 1.
        if (this.accounts.isGuest()) {
            LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
            this.manager.loginGuest(this.context, new User(

                    this.accounts.getUsername(), this.accounts
                    .getPassword()), this.manager.loginCallback);
            DataReporter.report(this.context, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 1);

            return;
        }
        // Status 18 shows a fixed session-expired message and records code 3. Any other status
        // shows the server's description and records nothing with DataReporter.
        if (response.getStatus() == 18) {

            ToastUtils.show(this.context, "登录状态已过期，请重新登录账号");
            manager.showLogin(context, null);

            if (this.context instanceof SdkActivity) {
                ((Activity) this.context).finish();
            }

            DataReporter.report(this.context, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 3);

        } else {
            ToastUtils.show(this.context, response.getDesc());
            this.manager.showLogin(this.context, null);

            if (this.context instanceof SdkActivity) {
                ((Activity) this.context).finish();
            }
        }
    }

    /**
     * Transport failure path. The login callback hears NETWORK_ERROR with the exception's stack
     * trace. The failure is then reported three times: to LoginStatReporter, to ReportUtil as
     * AutoLoginFailed, and to ErrorReporter with code 100075.
     */
    @Override
    public void onFailure(HttpException paramHttpException,
                          String paramString) {
        super.onFailure(paramHttpException, paramString);
        if (paramHttpException != null) {

            // handleLoginError is called only when an exception object was supplied.
            manager.handleLoginError(context,
                    paramHttpException.getMessage(), paramHttpException.getExceptionCode());
        }

        if (manager.loginCallback != null) {

            manager.loginCallback.onLoginFailed(
                    ErrorCodes.NETWORK_ERROR,
                    SdkCommonUtils.getStackTraceString(paramHttpException));
        }
        LoginStatReporter.getInstance().reportLoginResult(accounts, false,
                "errorCode = " + paramHttpException.getExceptionCode() + ", errorMsg = " + paramString);
        ReportUtil.getInstance().report("AutoLoginFailed", "自动登录失败",
                paramHttpException.getExceptionCode(), paramString);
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
        ErrorReporter.getInstance().report(context, info);
    }

    /**
     * The HTTP result is cast to SessionResponse, so any other type throws ClassCastException. A
     * null result passes through the cast to the null branch.
     */
    @Override
    public void onSuccess(Object paramObject) {
        onLoginResponse((SessionResponse) paramObject);
    }
}
