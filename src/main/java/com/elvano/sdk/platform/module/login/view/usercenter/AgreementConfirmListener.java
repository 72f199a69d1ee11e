/*
 * Confirm button of CaptchaLoginView's agreement dialog: it ticks the privacy box, runs the login
 * listener, passes the phone number on, then closes the dialog.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

/**
 * 手机号登录界面弹窗按钮点击事件
 */
class AgreementConfirmListener implements View.OnClickListener {

    final CaptchaLoginView owner;

    AgreementConfirmListener(CaptchaLoginView owner) {
        this.owner = owner;
    }

    //点击事件响应
    @Override
    public void onClick(View v) {
        //选中隐私协议
        owner.privacyCheck.setChecked(true);
        // The login listener is optional and is called with a null view, after the box is ticked.
        if (owner.loginClickListener != null) {
            owner.loginClickListener.onClick(null);
        }
        //回调当前手机号
        owner.singleClickListener.onClick(owner.phoneNumber);
        owner.dialog.dismiss();
    }

}
