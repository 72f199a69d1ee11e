/*
 * Handles the result of sending an SMS code to a new mobile number. Both outcomes are reported as
 * analytics events, and a success also starts the resend countdown on the view.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class NewMobileCodeCallback extends ResultCallback<String> {

    final NewMobileVerifyListener owner;

    NewMobileCodeCallback(NewMobileVerifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int error) {
        EventReporter.getInstance().report("SendNewMobileVerifiCodeFailed",
                "发送验证新手机验证码失败", "10.4.3.6");
    }

    @Override
    public void onSuccess(String result) {
        // The view is reached through owner.owner.model, so the whole listener chain must be set
        // up before a success arrives.
        owner.owner.model.view.startCountdown();
        EventReporter.getInstance()
                .report("SendNewMobileVerifiCodeSuccess", "发送验证新手机验证码成功",
                        "10.4.3.5");
    }
}
