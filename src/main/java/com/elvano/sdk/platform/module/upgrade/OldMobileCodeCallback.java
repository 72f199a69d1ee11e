/*
 * Handles the result of sending a code to the old phone. A failure is reported only for error code
 * 14. A success starts the view's countdown and replaces model.sessionId with the server's
 * response.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class OldMobileCodeCallback extends ResultCallback<String> {

    final ChangeMobileModel model;

    OldMobileCodeCallback(ChangeMobileModel changeMobileModel) {
        model = changeMobileModel;
    }

    @Override
    public void onFailure(int errorCode) {
        // Any other error code produces no report here, and this override does not call the base
        // onFailure.
        if (errorCode == 14) {
            LoginEventReporter.reportEvent(model.activity, "验证失败", "verifail1");
            EventReporter.getInstance().report("SendOldmobileVerifiCodeFailed", "发送验证旧手机验证码失败", "10.4.2.6");
        }
    }

    @Override
    public void onSuccess(String response) {
        EventReporter.getInstance().report("SendOldmobileVerifiCodeSuccess", "发送验证旧手机验证码成功", "10.4.2.5");
        // The countdown starts only after the send succeeds, so a failed send leaves the button
        // available.
        model.view.startCountdown();
        // This replaces the account uuid fallback in verifyOldMobileCode, so verification uses the
        // session returned by the send.
        model.sessionId = response;
    }
}
