/*
 * Receives TapTap authorization results for SelectModelNew. Success copies the access token into a
 * JSON object and hands it to AccountManager as a tapuser third-party login on the model's
 * activity. Error shows a toast and reports the code and message through ReportUtil. It also files
 * an ErrorInfo with code 100091 to ErrorReporter. Cancellation is only logged, and none of these
 * paths touches a loading indicator.
 */
package com.elvano.sdk.platform.module.login;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

import org.json.JSONObject;

class TapLoginResultHandler implements TapLoginHelper.TapLoginResultCallback {

    final SelectModelNew model;

    TapLoginResultHandler(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    public void onLoginSuccess(AccessToken accessToken) {
        Logger.log("TapTap authorization succeed");
        JSONObject json = new JSONObject();
        try {
            // The token is read straight from the AccessToken field. If put fails, the exception
            // is printed and the login still runs with whatever the object holds.
            json.put("access_token", accessToken.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountManager.getInstance().thirdLogin(this.model.activity, json.toString(), "tapuser", null);
    }

    public void onLoginCancel() {
        Logger.log("TapTap authorization cancelled");
    }

    public void onLoginError(AccountGlobalError accountGlobalError) {
        Logger.log("TapTap authorization failed. cause: " + accountGlobalError.getMessage());
        ToastUtils.show(this.model.activity, "调用TapTap登录错误");
        ReportUtil.getInstance().report("TapTapLoginFailed", "TAPTAP登录错误", accountGlobalError.getCode(), accountGlobalError.getMessage());
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("taptap");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100091");
        errorInfo.setTitle("TapTap登录三方返回失败");
        errorInfo.setMessage("TapTap登录三方返回失败");
        // Concatenating with an empty string turns the numeric TapTap error code into the sub-code
        // text.
        errorInfo.setErrorCode(accountGlobalError.getCode() + "");
        errorInfo.setDetail("失败详情：【TapTap authorization failed. cause: " + accountGlobalError.getMessage() + "】");
        ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }
}
