/*
 * Only the one-argument onClick reaches ForgotAccountModel; the two-argument form does nothing.
 * The caller must therefore invoke it with the single account string.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 找回密码页的获取验证码：提交输入的账号（ForgotAccountModel.submitAccount）。
 */
class SendCodeClickListener implements NextClickListener {
    final ForgotAccountModel model;

    SendCodeClickListener(ForgotAccountModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String account) {
        model.submitAccount(account);
    }

    @Override
    public void onClick(String account, String other) {
    }
}
