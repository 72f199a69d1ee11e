/*
 * Validates the real-name form before submitting it. Checks run in order: empty name, empty ID
 * number, then the SdkCommonUtils ID-card format check for ID type 1 only. The first failing check
 * shows a prompt and reports a detail event, and nothing is sent. Only input that passes every
 * check reaches AccountManager's submitRealName with a RealNameSuccessCallback.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

class RealNameSubmitListener extends SubRealListener {
    final RealNameModel model;

    RealNameSubmitListener(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String name, int idType, String idNumber) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this.model.sdkActivity, "请输入您的真实姓名");
            EventReporter.getInstance().report("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:身份证名字为空");
        } else if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(this.model.sdkActivity, "请输入您的身份证号码");
            EventReporter.getInstance().report("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:身份证号码为空");
        } else if (idType == 1 && !SdkCommonUtils.isIdCardNumber(idNumber)) {
            ToastUtils.show(this.model.sdkActivity, "身份证号码不合法，请重新输入");
            EventReporter.getInstance().report("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:该字符串不是身份证号");
        } else {
            // The callback keeps this listener so it can reach and finish the model's activity on
            // success.
            AccountManager.getInstance().submitRealName(this.model.sdkActivity, name, idNumber, idType, new RealNameSuccessCallback(this));
        }

    }
}
