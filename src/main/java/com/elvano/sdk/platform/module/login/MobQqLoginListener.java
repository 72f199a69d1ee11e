/*
 * Receives the result of the QQ SDK login and turns it into an SDK account login or a failure
 * report. Every callback first dismisses the model's loading dialog, which the QQ click handler
 * shows just before calling login. On completion the access token is taken from the SDK's JSON
 * response and passed to AccountManager's third-party login under the "qquser" type. On error the
 * failure is shown as a toast, reported as a login failure and also sent as a structured
 * ErrorInfo.
 */
package com.elvano.sdk.platform.module.login;


import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

class MobQqLoginListener implements IUiListener {
    /**
     * Owning login model; it supplies the activity used for toasts and login, and the loading
     * dialog that every callback closes.
     */
    final MobLoginModel model;

    MobQqLoginListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onCancel() {
        this.model.dismissLoading();
        Logger.log("onCancel");
    }

    @Override
    public void onComplete(Object response) {
        this.model.dismissLoading();
        // The response carries the access token, so it is not logged.
        Logger.log("onComplete");
        JSONObject params = new JSONObject();

        try {
            // If the response is not valid JSON or has no access_token, the exception is only
            // printed and params stays empty, so thirdLogin still runs with "{}".
            JSONObject result = new JSONObject(response.toString());
            params.put("access_token", result.get("access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null listener is passed, so any result of the third-party login is handled inside
        // AccountManager.
        AccountManager.getInstance().thirdLogin(this.model.sdkActivity, params.toString(), "qquser", null);
    }

    @Override
    public void onError(UiError error) {
        this.model.dismissLoading();
        Logger.log("code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:" + error.errorDetail);
        ToastUtils.show(this.model.sdkActivity, "调用QQ登录错误");
        ReportUtil.getInstance().report("QQLoginFailed", "QQ登录错误", error.errorCode, error.errorMessage);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("qq");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100089");
        errorInfo.setTitle("QQ 登录三方返回失败");
        errorInfo.setMessage("QQ 登录三方返回失败");
        // The empty-string prefix turns the int code into text, e.g. 2001 becomes "2001".
        errorInfo.setErrorCode("" + error.errorCode);
        errorInfo.setDetail("失败详情：【code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:" + error.errorDetail + "】");
        ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    @Override
    public void onWarning(int code) {
    }
}
