/*
 * Receives TapTap authorization results for the more-login-modes page. On success the access token
 * is wrapped in a JSON object and passed to AccountManager.thirdLogin as "tapuser" with the page's
 * context. On failure it shows a toast, reports the error through ReportUtil and sends an
 * ErrorInfo with code 100091 to ErrorReporter for the configured game id. Cancellation is only
 * logged.
 */
package com.elvano.sdk.platform.module.login;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.notice.AccountManager;

import org.json.JSONObject;

class ModeMoreTapLoginCallback implements TapLoginHelper.TapLoginResultCallback {

    LoginModeMoreModel loginModeMoreModel;

    ModeMoreTapLoginCallback(LoginModeMoreModel loginModeMoreModel) {
      this.loginModeMoreModel = loginModeMoreModel;
    }

    @Override
    public void onLoginSuccess(AccessToken token) {
      Logger.debug("TapTap authorization succeed");
      // If put throws, the empty object is still sent, so thirdLogin runs on every success.
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("access_token", token.access_token);
      } catch (Exception e) {
        e.printStackTrace();
      }
      AccountManager.getInstance()
          .thirdLogin(loginModeMoreModel.context, jsonObject.toString(), "tapuser", null);
    }

    @Override
    public void onLoginError(AccountGlobalError globalError) {
      Logger.debug("TapTap authorization failed. cause: " + globalError.getMessage());
      ToastUtils.show(loginModeMoreModel.context, "调用TapTap登录错误");
      ReportUtil.getInstance().report("TapTapLoginFailed", "TAPTAP登录错误",
          globalError.getCode(), globalError.getMessage());
      // The mobile login page's TapTap callback sends these same fields, so both entry points
      // report under one code.
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.setModule("taptap");
      errorInfo.setSource("server");
      errorInfo.setRole("developer");
      errorInfo.setCode("100091");
      errorInfo.setTitle("TapTap登录三方返回失败");
      errorInfo.setMessage("TapTap登录三方返回失败");
      // The numeric SDK code becomes text by concatenation with an empty string.
      errorInfo.setErrorCode(globalError.getCode() + "");
      errorInfo.setDetail("失败详情：【TapTap authorization failed. cause: " + globalError.getMessage() + "】");
      ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    @Override
    public void onLoginCancel() {
      Logger.debug("TapTap authorization cancelled");
    }
  }
