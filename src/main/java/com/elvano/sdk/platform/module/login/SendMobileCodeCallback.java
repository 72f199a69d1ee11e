/*
 * Handles the send-code request for phone login. On success it stores the returned string as the
 * model's verifyCodeKey, starts the view's countdown and reports success. On failure it only
 * reports an event.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class SendMobileCodeCallback extends ResultCallback<String> {

    final SelectModelNew model;

    SendMobileCodeCallback(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onSuccess(String verifyToken) {
        this.model.verifyToken = verifyToken;
        this.model.loginView.startCountdown();
        EventReporter.getInstance().report("SendLogVerifiCodeSuccess", "发送手机号登录验证码成功", "2.3.3.5");
    }

    @Override
    public void onFailure(int i) {
        EventReporter.getInstance().report("SendLogVerifiCodeFailed", "发送手机号登录验证码失败", "2.3.3.6");
    }
}
