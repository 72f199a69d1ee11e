/*
 * Next button of BindMobileView: once the phone passes checkPhone and a code was typed, the
 * listener gets the phone and the code, in that order.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class NextClick implements View.OnClickListener {
    final BindMobileView owner;
    final NextClickListener listener;

    NextClick(BindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Shared with PhoneEditorAction, whose keyboard action does the same as this button.
     */
    static void submit(BindMobileView owner, NextClickListener listener) {
        String phone = owner.phoneInput.getText().replace(" ", "");
        if (!owner.checkPhone(phone)) {
            return;
        }
        String code = owner.captchaInput.getText();
        if (code == null || code.trim().length() == 0) {
            ToastUtils.show(owner.getContext(), "请输入验证码");
            return;
        }
        listener.onClick(phone, code.trim());
    }

    @Override
    public void onClick(View v) {
        submit(owner, listener);
    }
}
