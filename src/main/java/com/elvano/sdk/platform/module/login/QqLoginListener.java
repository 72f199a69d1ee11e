/*
 * Receives QQ login results for the more-login-modes page and dismisses the page's loading
 * indicator first in each callback. A completed login parses the response text, copies its
 * access_token into a new JSON object and passes it to AccountManager.thirdLogin as "qquser".
 * Errors show a toast and report to ReportUtil and to ErrorReporter with code 100089. Cancel only
 * logs, and warnings are ignored.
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

class QqLoginListener implements IUiListener {

    LoginModeMoreModel loginModeMoreModel;

    QqLoginListener(LoginModeMoreModel loginModeMoreModel) {
      this.loginModeMoreModel = loginModeMoreModel;
    }

    @Override
    public void onComplete(Object o) {
      loginModeMoreModel.dismissLoading();
      Logger.log("onComplete");
      JSONObject jsonObject = new JSONObject();
      try {
        // The result is parsed from its toString text. A parse error or a missing access_token
        // still sends the empty object to thirdLogin.
        JSONObject response = new JSONObject(o.toString());
        jsonObject.put("access_token", response.get("access_token"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      AccountManager.getInstance()
          .thirdLogin(loginModeMoreModel.context, jsonObject.toString(), "qquser", null);
    }

    @Override
    public void onError(UiError uiError) {
      loginModeMoreModel.dismissLoading();
      Logger.log("code:" + uiError.errorCode + ", msg:"
          + uiError.errorMessage + ", detail:" + uiError.errorDetail);
      ToastUtils.show(loginModeMoreModel.context, "调用QQ登录错误");
      ReportUtil.getInstance().report("QQLoginFailed", "QQ登录错误", uiError.errorCode, uiError.errorMessage);
      // This report has the same layout as the TapTap one but uses a different platform, code and
      // title.
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.setModule("qq");
      errorInfo.setSource("server");
      errorInfo.setRole("developer");
      errorInfo.setCode("100089");
      errorInfo.setTitle("QQ 登录三方返回失败");
      errorInfo.setMessage("QQ 登录三方返回失败");
      errorInfo.setErrorCode(uiError.errorCode + "");
      errorInfo.setDetail("失败详情：【code:" + uiError.errorCode + ", msg:"
          + uiError.errorMessage + ", detail:" + uiError.errorDetail + "】");
      ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
    }

    @Override
    public void onCancel() {
      loginModeMoreModel.dismissLoading();
      Logger.log("onCancel");
    }

    /**
     * Warnings are neither logged nor shown, and the loading indicator is left unchanged.
     */
    @Override
    public void onWarning(int state) {

    }
  }
