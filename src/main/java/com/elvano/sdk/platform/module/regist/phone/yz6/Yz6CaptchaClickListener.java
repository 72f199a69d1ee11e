/*
 * Handles clicks on the send-code button. Based on the phone field's length and
 * SdkCommonUtils.isPhoneNumber11, it either forwards the field's input text to the
 * ClickCallResultListener or shows a toast.
 */
package com.elvano.sdk.platform.module.regist.phone.yz6;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class Yz6CaptchaClickListener implements View.OnClickListener {
    final Yz6PhoneRegisterView view;

    final ClickCallResultListener listener;

    Yz6CaptchaClickListener(Yz6PhoneRegisterView view, ClickCallResultListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = this.view.phoneInput.getEditText().getText().toString();
        // An empty field shows only the "手机号不能为空" toast, and the callback is never called.
        if (this.view.phoneInput.getEditText().length() > 0) {
            if (SdkCommonUtils.isPhoneNumber11(phone)) {
                this.listener.onClick(view.phoneInput.getInputText());
            } else {
                ToastUtils.show(view.getContext(), "请输入手机号");
            }
        } else {
            ToastUtils.show(view.getContext(), "手机号不能为空");
        }
    }
}
