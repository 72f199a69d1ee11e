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

    final AccountManager manager;
    final Context context2;
    final Accounts accounts;
    final RequestParams params;
    final int mode;

    AutoLoginCallback(final AccountManager paramAccountManager,
                      final Context paramContext1, final Context paramContext2,
                      final Accounts paramAccounts, final RequestParams paramRequestParams, final int paramInt) {
        super(paramContext1);
        manager = paramAccountManager;
        context2 = paramContext2;
        accounts = paramAccounts;
        params = paramRequestParams;
        mode = paramInt;
    }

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
            ErrorReporter.getInstance().report(context2, info);
            manager.showLogin(context2, null);
            if (context2 instanceof SdkActivity) {
                ((Activity) context2).finish();
            }
            return;
        }
        if (response != null && response.isSuccess()) {
            final Session session = response.getSession();
            if (!manager.saveSession(accounts.getUsername(),
                    session, mode)) {
                manager.openActivity(context2,
                        "com.elvano.sdk.platform.module.login.SelectModelNew");

                if (context2 instanceof SdkActivity) {
                    ((Activity) context2).finish();
                }
                return;
            }

            if (context2 instanceof SdkActivity) {
                ((Activity) context2).finish();
            }
            LoginStateHolder.getInstance().fetchLatestNotice(context2);
            NoticeManager.getInstance().startPolling(context2);

            manager.setLoginState(context2, true);
            manager.saveUuid(manager.context, session.getUuid(),
                    accounts.isGuest());
            String cardId = "";
            if (ConfigManager.getInstance().getAccounts() != null) {
                cardId = ConfigManager.getInstance().getAccounts().getSessionId();
            }
            this.manager.retryCount = 0;
            LoginStatReporter.getInstance().reportLoginResult(accounts, true, "");
            this.manager.completeLogin(cardId, session,
                    accounts, this.manager.loginCallback, true,
                    accounts.getUsername(), this.manager.accountLoginType);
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
            ErrorReporter.getInstance().report(context2, info);

        }

        if (response != null && response.isCdKey()) {
            manager.saveSession(accounts.getUsername(),
                    response.getSession(), mode);
            manager.setLoginState(context2, true);
            manager.showCdKey(manager.context);
            if (context2 instanceof Activity) {
                ((Activity) context2).finish();
            }
            return;
        }

        if (response != null && response.isAccountDelete()) {

            final String restoreToken = response.getSession()
                    .getRestoreToken();
            final String endTime = response.getSession().getEndTime();
            manager.showAccountRestore(context2, restoreToken, endTime,
                    new AutoLoginRestoreCallback(this));
            if (context2 instanceof SdkActivity) {
                ((Activity) context2).finish();
            }
            return;
        }

        if (response != null && response.getStatus() == 298) {
            try {
                this.manager.db.delete(this.accounts);
                ConfigManager.getInstance().setAccounts(null);
                ToastUtils.show(this.context2, response.getDesc());
                this.manager.showLogin(this.context2, null);
                if (this.context2 instanceof SdkActivity) {
                    ((Activity) this.context2).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (response != null && response.getSession() != null
                && this.manager.handleAction(this.context2, response.getSession().getAction(), this.accounts.isGuest())) {
            if (this.context2 instanceof SdkActivity) {
                ((Activity) this.context2).finish();
            }
            return;
        }
        if (this.accounts.isGuest()) {
            LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
            this.manager.loginGuest(this.context2, new User(

                    this.accounts.getUsername(), this.accounts
                    .getPassword()), this.manager.loginCallback);
            DataReporter.report(this.context2, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 1);

            return;
        }
        if (response.getStatus() == 18) {

            ToastUtils.show(this.context2, "登录状态已过期，请重新登录账号");
            manager.showLogin(context2, null);

            if (this.context2 instanceof SdkActivity) {
                ((Activity) this.context2).finish();
            }

            DataReporter.report(this.context2, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 3);

        } else {
            ToastUtils.show(this.context2, response.getDesc());
            this.manager.showLogin(this.context2, null);

            if (this.context2 instanceof SdkActivity) {
                ((Activity) this.context2).finish();
            }
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException,
                          String paramString) {
        super.onFailure(paramHttpException, paramString);
        if (paramHttpException != null) {

            manager.handleLoginError(context2,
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
        ErrorReporter.getInstance().report(context2, info);
    }

    @Override
    public void onSuccess(Object paramObject) {
        onLoginResponse((SessionResponse) paramObject);
    }
}
