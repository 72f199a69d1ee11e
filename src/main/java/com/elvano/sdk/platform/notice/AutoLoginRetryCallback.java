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
    final Context context3;
    final Accounts accounts;
    final RequestParams params;
    final int mode;
    final int loginFlag;

    AutoLoginRetryCallback(final AccountManager paramAccountManager,
                           final Context paramContext1, final String msg,
                           final Context paramContext3,
                           final RequestParams paramRequestParams,
                           final Accounts paramAccounts, final int paramInt1, final int paramInt2) {
        super(paramContext1, msg);
        this.manager = paramAccountManager;
        this.context3 = paramContext3;
        this.params = paramRequestParams;
        this.accounts = paramAccounts;
        this.mode = paramInt1;
        this.loginFlag = paramInt2;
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
            ErrorReporter.getInstance().report(this.context3, info);
            manager.showLogin(this.context3, null);
            return;
        }
        if (null != response && response.isSuccess()) {
            Session session = response.getSession();
            if (!this.manager.saveSession(this.accounts.getUsername(),
                    session, this.mode)) {
                this.manager.openActivity(this.context3,
                        "com.elvano.sdk.platform.module.login.SelectModelNew");
                return;
            }

            LoginStateHolder.getInstance().fetchLatestNotice(this.context3);
            NoticeManager.getInstance().startPolling(this.context3);
            this.manager.setLoginState(this.context3, true);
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
            ErrorReporter.getInstance().report(this.context3, info);
        }
        LoginStatReporter.getInstance().reportLoginResult(this.accounts, false,
                "errorCode = " + (response!=null?response.getStatus():-1)+ ", errorMsg = " + (response!=null?response.getDesc():"null"));
        if (response != null && response.isCdKey()) {
            this.manager.saveSession(this.accounts.getUsername(), response.getSession(), this.mode);
            this.manager.setLoginState(this.context3, true);
            this.manager.showCdKey(this.manager.context);

            if (this.context3 instanceof Activity) {
                ((Activity) this.context3).finish();
            }

            return;
        }

        if (response != null && response.isAccountDelete()) {
            String restoreToken = response.getSession().getRestoreToken();
            String endTime = response.getSession().getEndTime();
            this.manager.showAccountRestore(this.context3, restoreToken, endTime, new AutoLoginRetryRestoreCallback(this));
            return;
        }

        if (response != null && response.getStatus() == 298) {
            try {
                this.manager.db.delete(this.accounts);
                ConfigManager.getInstance().setAccounts(null);
                ToastUtils.show(this.context3, response.getDesc());
                this.manager.showLogin(this.context3, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (response != null && response.getSession() != null
                && this.manager.handleAction(this.context3, response.getSession().getAction(), this.accounts.isGuest())) {
            return;
        }
        if (this.accounts.isGuest()) {
            LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
            this.manager.loginGuest(this.context3, new User(

                    this.accounts.getUsername(), this.accounts
                    .getPassword()), this.manager.loginCallback);
            DataReporter.report(this.context3, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 1);

            return;
        }
        if (response.getStatus() == 18) {

            ToastUtils.show(this.context3, "登录状态已过期，请重新登录账号");
            manager.showLogin(this.context3, null);

            DataReporter.report(this.context3, "YZSDK_LoginFailed", "登录失败", response.getStatus(), response.getDesc(), 3);

        } else {
            ToastUtils.show(this.context3, response.getDesc());
            manager.showLogin(this.context3, null);
        }

    }

    @Override
    public void dissmissDialog() {
        super.dissmissDialog();
        if (this.context3 instanceof SdkActivity) {
            ((Activity) this.context3).finish();
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException,
                          String paramString) {
        super.onFailure(paramHttpException, paramString);

        manager.handleLoginError(this.context3, paramHttpException.getMessage(), paramHttpException.getExceptionCode());
        if (manager.loginCallback != null) {
            manager.loginCallback.onLoginFailed(
                    ErrorCodes.NETWORK_ERROR,
                    SdkCommonUtils.getStackTraceString(paramHttpException));
        }

        DataReporter.report(this.context3, "YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", 1);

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
        ErrorReporter.getInstance().report(this.context3, info);
    }

    @Override
    public void onSuccess(Object paramObject) {
        onLoginResponse((SessionResponse) paramObject);
    }
}
