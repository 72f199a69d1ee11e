/*
 * Submits the typed verification code when the keyboard's done action fires. Non-empty input goes
 * to the next-step listener, and an empty field gets a toast asking for the code.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class ImeDoneListener implements TextView.OnEditorActionListener {

    final NextClickListener listener;
    final MobileUpgradeView owner;

    ImeDoneListener(MobileUpgradeView view, NextClickListener listener) {
        this.owner = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (owner.codeInput.getEditText().length() > 0) {
            listener.onClick(owner.codeInput.getText());
        } else {
            ToastUtils.show(owner.getContext(), "请输入验证码");
        }
        // Returning false marks the action as not consumed, so the default editor handling still
        // runs.
        return false;
    }
}
