/*
 * Receives the result of sending an upgrade SMS code. A failure only reports an event. A success
 * reports, stores the returned string as the model's session id and starts the view's resend
 * countdown.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class UpgradeSendCodeCallback extends ResultCallback<String> {

    final UpgradeMobileModel model;

    UpgradeSendCodeCallback(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onError(int error) {
        EventReporter.getInstance().report("SendUpgVerifiCodeFailed", "", "10.1.1.6");
    }

    @Override
    public void onSuccess(String result) {
        EventReporter.getInstance()
                .report("SendUpgVerifiCodeSuccess", "发送升级验证码成功", "10.1.1.5");
        // Each successful resend overwrites the previous session id.
        model.sessionId = result;
        model.view.startCountdown();
    }
}
