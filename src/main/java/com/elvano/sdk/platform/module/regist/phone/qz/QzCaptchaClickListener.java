/*
 * Handles clicks on the send-code button. It reads the phone field and, depending on its length
 * and on SdkCommonUtils.isPhoneNumber11, either passes the field's input text to the
 * ClickCallResultListener or shows a toast.
 */
package com.elvano.sdk.platform.module.regist.phone.qz;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class QzCaptchaClickListener implements View.OnClickListener {
    final QzPhoneRegisterView view;

    final ClickCallResultListener listener;

    QzCaptchaClickListener(QzPhoneRegisterView view, ClickCallResultListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = this.view.phoneInput.getEditText().getText().toString();
        // An empty field shows only the "手机号不能为空" toast; the callback is never reached.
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
