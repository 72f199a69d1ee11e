/*
 * Connects AccountLoginView's agreement dialog back to the page through the owner's fields
 * verifyView, clickListener and verifyDialog.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

/**
 * 账号登录界面协议弹窗的确认按钮：勾选协议，通知下一步监听，关闭弹窗
 */
class DialogConfirmListener implements View.OnClickListener {
    final AccountLoginView owner;

    DialogConfirmListener(AccountLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.verifyView.setChecked(true);
        // Runs with a null view, after the tick, so the next step sees the box set.
        if (owner.clickListener != null) {
            owner.clickListener.onClick(null);
        }
        owner.verifyDialog.dismiss();
    }
}
