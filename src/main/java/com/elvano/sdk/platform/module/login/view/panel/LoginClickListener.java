/*
 * Click handler for the parent PhoneLoginView's login action. It runs four checks in order: phone
 * number, verify code, the agreed flag, then checkClickInterval("next"). It returns at the first
 * check that fails.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class LoginClickListener implements View.OnClickListener {
    final PhoneLoginView parent;
    final NextClickListener listener;

    LoginClickListener(PhoneLoginView view, NextClickListener listener) {
        this.parent = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = parent.phoneInput.getInputText();

        if (!SdkCommonUtils.validatePhoneNumber(parent.context, phoneNumber))
            return;

        String verifyCode = parent.captchaInput.getInputText();
        if (!SdkCommonUtils.validateVerifyCode(parent.context, verifyCode))
            return;

        // Checked before checkClickInterval: a false flag shows this toast, the interval check is
        // never reached.
        if (!parent.agreed) {
            ToastUtils.show(parent.context, "请先获取验证码");
            return;
        }

        if (!parent.checkClickInterval("next"))
            return;

        // The verify code is passed first, then the phone number.
        listener.onClick(verifyCode, phoneNumber);
    }
}
