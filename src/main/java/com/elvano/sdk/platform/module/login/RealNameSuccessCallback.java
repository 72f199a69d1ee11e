/*
 * Success path of a real-name submission. It resets AccountManager's real-name state to 0, closes
 * the form activity, logs the success events, then resets the login mode to 0.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class RealNameSuccessCallback implements AccountManager.AuthCallback {
    final RealNameSubmitListener submitListener;

    RealNameSuccessCallback(RealNameSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess() {
        AccountManager.getInstance().realNameState = 0;
        this.submitListener.model.sdkActivity.finish();
        EventReporter.getInstance().report("identitysuccess", "完成实名认证 ", "3.7");
        EventReporter.getInstance().report("AuthenticationSuccess", "实名认证成功", "10.7.2");
        // loginMode is read before it is reset on the next line, so the event carries the mode in
        // use; swapping the two lines would always report 0.
        LoginEventReporter.reportModeEvent(this.submitListener.model.sdkActivity, AccountManager.getInstance().loginState, "身份认证成功", "identitysuccess");
        AccountManager.getInstance().loginState = 0;
    }
}
