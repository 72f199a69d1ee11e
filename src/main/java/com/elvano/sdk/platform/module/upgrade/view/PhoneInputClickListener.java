/*
 * Checks the phone number typed into PhoneInputView before passing it on. Empty input gets a
 * "cannot be empty" toast. Otherwise spaces are removed, and the number reaches the listener only
 * if SdkCommonUtils.isPhoneNumber11 accepts it; anything else gets a toast asking for a phone
 * number.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class PhoneInputClickListener implements View.OnClickListener {

    final PhoneInputView owner;
    final ClickCallResultListener listener;

    PhoneInputClickListener(PhoneInputView owner, ClickCallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override public void onClick(View v) {

        String result = owner.inputField.getEditText().getText().toString();

        // Emptiness is tested on the raw text, so spaces count here. For example, "12 34" passes
        // this test and becomes "1234" before the format check.
        if (owner.inputField.getEditText().length() > 0) {
            if (result.contains(" ")) {
                result = result.replace(" ", "");
            }
            if(SdkCommonUtils.isPhoneNumber11(result)){
                listener.onClick(result);
            }else{
                ToastUtils.show(owner.getContext(), "请输入手机号");
            }
        } else {
            ToastUtils.show(owner.getContext(), "手机号不能为空");
        }
    }
}
