/*
 * Next-step callback for the mobile registration page. The two-argument click forwards the number
 * and code to RegistMobileModel.sendCode, and the one-argument click does nothing.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 手机号注册页的下一步：手机号和短信验证码交给 RegistMobileModel.sendCode 校验。
 */
class NextStepListener implements NextClickListener {
    final RegistMobileModel model;

    NextStepListener(RegistMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
        // 只有手机号（键盘动作），没有验证码可校验
    }

    @Override
    public void onClick(String mobile, String code) {
        model.sendCode(mobile, code);
    }
}
