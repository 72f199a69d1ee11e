/*
 * Handles the TapTap login SDK result for the mobile login model. Success forwards the SDK access
 * token to AccountManager's third-party login under the "tapuser" type. Errors are shown as a
 * toast, reported as login failures and sent as an ErrorInfo. Unlike the QQ listener, no loading
 * dialog is dismissed here.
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

class TapLoginListener implements TapLoginHelper.TapLoginResultCallback {
    final MobLoginModel model;

    TapLoginListener(MobLoginModel model) {
        this.model = model;
    }

    /**
     * Cancellation is only logged; there is no toast and no report.
     */
    public void onLoginCancel() {
        Logger.log("TapTap authorization cancelled");
    }

    public void onLoginError(AccountGlobalError error) {
        Logger.log("TapTap authorization failed. cause: " + error.getMessage());
        ToastUtils.show(this.model.sdkActivity, "调用TapTap登录错误");
        ReportUtil.getInstance().report("TapTapLoginFailed", "TAPTAP登录错误", error.getCode(), error.getMessage());
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("taptap");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100091");
        errorInfo.setTitle("TapTap登录三方返回失败");
        errorInfo.setMessage("TapTap登录三方返回失败");
        // The empty-string prefix turns the numeric code into the third-party code text.
        errorInfo.setErrorCode("" + error.getCode());
        errorInfo.setDetail("失败详情：【TapTap authorization failed. cause: " + error.getMessage() + "】");
        ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    public void onLoginSuccess(AccessToken token) {
        Logger.log("TapTap authorization succeed");
        JSONObject params = new JSONObject();

        try {
            // Catching Exception also covers a null token: params then stays empty and thirdLogin
            // still runs with "{}".
            params.put("access_token", token.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null listener leaves the handling of the login result to AccountManager.
        AccountManager.getInstance().thirdLogin(this.model.sdkActivity, params.toString(), "tapuser", null);
    }
}
