/*
 * Checks real-name input from the device verification form before it starts a real-name login.
 * onClick tests three things in order: that the name is not empty, that the certificate number is
 * not empty, and that the number passes SdkCommonUtils.isIdCardNumber. The first failing check
 * shows a toast, reports an AuthenticationFailed event with its own reason text and returns. Only
 * input that passes all three reaches AccountManager.loginWithRealName, together with the model's
 * activity.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class DeviceRealNameVerifyListener extends SubRealListener {

    final DeviceRealNameVerifyModel model;

    DeviceRealNameVerifyListener(DeviceRealNameVerifyModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String fullName, int certificateType, String certificateNumber) {
        if (TextUtils.isEmpty(fullName)) {
            ToastUtils.show(model.activity, "请输入您的真实姓名");
            EventReporter.getInstance()
                .report("AuthenticationFailed",
                    "身份证验证失败",
                    "8.4.3.2",
                    "身份证名字为空");
            return;
        }

        if (TextUtils.isEmpty(certificateNumber)) {
            ToastUtils.show(model.activity, "请输入您的身份证号码");
            EventReporter.getInstance()
                .report("AuthenticationFailed",
                    "身份证验证失败",
                    "8.4.3.2",
                    "身份证号码为空");
            return;
        }

        // An empty number has already returned above, so the format check only ever sees non-empty
        // text.
        if (!SdkCommonUtils.isIdCardNumber(certificateNumber)) {
            ToastUtils.show(model.activity, "身份证号码不合法，请重新输入");
            EventReporter.getInstance()
                .report("AuthenticationFailed",
                    "身份证验证失败",
                    "8.4.3.2",
                    "该字符串不是身份证号");
            return;
        }
        AccountManager.getInstance().loginWithRealName(model.activity, fullName, certificateNumber);
    }

}
