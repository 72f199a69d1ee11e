/*
 * Adapts the two-argument NextClickListener callback to ForgotAccountModel.verifyCode, passing the
 * code, the phone and type 1. The one-argument onClick does nothing.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 找回密码页的下一步：校验输入的短信验证码，通过后进入重置密码页。
 */
class NextStepListener implements NextClickListener {
    /** 找回密码的验证码类型，与 ForgotSetPwdModel 返回本流程时带的 type 相同 */
    static final int FORGOT_CODE_TYPE = 1;

    final ForgotAccountModel model;

    NextStepListener(ForgotAccountModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String captcha) {
    }

    @Override
    public void onClick(String captcha, String phone) {
        model.verifyCode(captcha, phone, FORGOT_CODE_TYPE);
    }
}
