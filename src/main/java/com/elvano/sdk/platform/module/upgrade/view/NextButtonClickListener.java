/*
 * Next-button handler that forwards the entered code to the next-step listener when the field
 * holds any text, and otherwise shows a toast asking for the code. The check is only on length, so
 * a code made only of spaces passes.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class NextButtonClickListener implements View.OnClickListener {

    final NextClickListener listener;
    final MobileUpgradeView owner;

    NextButtonClickListener(MobileUpgradeView view, NextClickListener listener) {
        this.owner = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.codeInput.getEditText().length() > 0) {
            listener.onClick(owner.codeInput.getText());
        } else {
            ToastUtils.show(owner.getContext(), "请输入验证码");
        }
    }
}
