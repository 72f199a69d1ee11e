/*
 * Receives the QQ authorization result for SelectModelNew. Every outcome first hides the model's
 * loading indicator. On completion the access_token is copied into a new JSON object and passed to
 * AccountManager as a qquser third-party login. On error the user sees a toast, and the error goes
 * to ReportUtil and also to ErrorReporter as an ErrorInfo with code 100089 and the QQ error code
 * as sub-code. Cancel only logs.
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

import org.json.JSONObject;

class SelectQqLoginListener implements IUiListener {

    final SelectModelNew model;

    SelectQqLoginListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onWarning(int code) {
    }

    @Override
    public void onComplete(Object response) {
        this.model.dismissLoadingDialog();
        Logger.error("onComplete");
        JSONObject json = new JSONObject();
        try {
            // The response is parsed from its string form. If it is not JSON or lacks
            // access_token, the exception is printed and the login call still receives an empty
            // object.
            json.put("access_token", new JSONObject(response.toString()).get("access_token"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountManager.getInstance().thirdLogin(this.model.activity, json.toString(), "qquser", null);
    }

    @Override
    public void onError(UiError uiError) {
        this.model.dismissLoadingDialog();
        Logger.error("code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        ToastUtils.show(this.model.activity, "调用QQ登录错误");
        ReportUtil.getInstance().report("QQLoginFailed", "QQ登录错误", uiError.errorCode, uiError.errorMessage);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("qq");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100089");
        errorInfo.setTitle("QQ 登录三方返回失败");
        errorInfo.setMessage("QQ 登录三方返回失败");
        // Appending an empty string turns the integer error code into text.
        errorInfo.setErrorCode(uiError.errorCode + "");
        errorInfo.setDetail("失败详情：【code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail + "】");
        ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    @Override
    public void onCancel() {
        this.model.dismissLoadingDialog();
        Logger.error("onCancel");
    }
}
