/*
 * Handles TapTap authorization results for the mobile login page, reaching the page context
 * through the click listener that registered it. Success wraps the access token in JSON and calls
 * AccountManager.thirdLogin as "tapuser". Errors show a toast, report through ReportUtil and send
 * an ErrorInfo with code 100091 to ErrorReporter. Cancel only logs. It matches the
 * more-login-modes TapTap callback in every step except how the context is reached.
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

class MobTapLoginCallback implements TapLoginHelper.TapLoginResultCallback {

    /**
     * The callback holds the listener rather than the model, so the context is read through
     * tapLoginClickListener.mobLoginModel when each callback runs.
     */
    MobTapLoginClickListener tapLoginClickListener;

    MobTapLoginCallback(MobTapLoginClickListener tapLoginClickListener) {
      this.tapLoginClickListener = tapLoginClickListener;
    }

    @Override
    public void onLoginSuccess(AccessToken token) {
      Logger.debug("TapTap authorization succeed");
      // If put fails, the empty object is still sent to thirdLogin.
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("access_token", token.access_token);
      } catch (Exception e) {
        e.printStackTrace();
      }
      AccountManager.getInstance()
          .thirdLogin(tapLoginClickListener.mobLoginModel.context, jsonObject.toString(), "tapuser", null);
    }

    @Override
    public void onLoginError(AccountGlobalError globalError) {
      Logger.debug("TapTap authorization failed. cause: " + globalError.getMessage());
      ToastUtils.show(tapLoginClickListener.mobLoginModel.context, "调用TapTap登录错误");
      ReportUtil.getInstance().report("TapTapLoginFailed", "TAPTAP登录错误",
          globalError.getCode(), globalError.getMessage());
      // The error code text comes from concatenating the SDK code with an empty string, and the
      // detail wraps the message in 【】 brackets.
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.setModule("taptap");
      errorInfo.setSource("server");
      errorInfo.setRole("developer");
      errorInfo.setCode("100091");
      errorInfo.setTitle("TapTap登录三方返回失败");
      errorInfo.setMessage("TapTap登录三方返回失败");
      errorInfo.setErrorCode(globalError.getCode() + "");
      errorInfo.setDetail("失败详情：【TapTap authorization failed. cause: " + globalError.getMessage() + "】");
      ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    @Override
    public void onLoginCancel() {
      Logger.debug("TapTap authorization cancelled");
    }
  }
