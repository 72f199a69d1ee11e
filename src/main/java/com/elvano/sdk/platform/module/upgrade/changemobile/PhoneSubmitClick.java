/*
 * Validates a phone number typed into a PhoneInputView before handing it to a
 * ClickCallResultListener. Empty input and numbers that isPhoneNumber11 rejects each show a prompt toast
 * and stop there.
 */
package com.elvano.sdk.platform.module.upgrade.changemobile;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class PhoneSubmitClick implements View.OnClickListener {

    final PhoneInputView view;
    final ClickCallResultListener listener;

    PhoneSubmitClick(PhoneInputView view, ClickCallResultListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phoneString = view.phoneInput.getEditText().getText().toString();
        if (view.phoneInput.getEditText().length() <= 0) {
            ToastUtils.show(view.getContext(), "手机号不能为空");
            return;
        }
        // Spaces are removed before the check, and the listener receives the same number. For
        // example, "138 0000 0000" is tested and passed on as "13800000000".
        if (phoneString.contains(" ")) {
            phoneString = phoneString.replace(" ", "");
        }
        if (!SdkCommonUtils.isPhoneNumber11(phoneString)) {
            ToastUtils.show(view.getContext(), "请输入手机号");
            return;
        }
        listener.onClick(phoneString);
    }
}
