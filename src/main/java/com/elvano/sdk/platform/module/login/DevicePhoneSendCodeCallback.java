/*
 * Handles the result of sending a reset-login verification code for a DevicePhoneVerifyModel. A
 * failure is only reported as an event. A success stores the returned token in the model and
 * redraws its phone verify view.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class DevicePhoneSendCodeCallback extends ResultCallback<String> {

    final DevicePhoneVerifyModel model;

    DevicePhoneSendCodeCallback(DevicePhoneVerifyModel model) {
        this.model = model;
    }

    @Override
    public void onSendFailed(int code) {
        EventReporter.getInstance()
            .report("SendRsLgVerifiCodeFailed",
                "发送重置登录验证码失败",
                "8.4.2.5");
    }

    @Override
    public void onSendSuccess(String resultToken) {
        // The token is stored before refresh so that the redrawn view sees the new sceneCode.
        model.sceneCode = resultToken;
        model.phoneVerifyView.refresh();
        EventReporter.getInstance()
            .report("SendRsLgVerifiCodeSuccess",
                "发送重置登录验证码成功",
                "8.4.2.4");
    }

}
