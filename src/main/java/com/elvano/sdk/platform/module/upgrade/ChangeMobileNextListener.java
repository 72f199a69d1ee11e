/*
 * Routes the existing-phone page's next action to the model's old-code check; only the
 * single-argument callback reaches the model, the two-argument one does nothing.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 验证现有手机号页的下一步（按钮和键盘）：校验旧手机收到的验证码。
 */
class ChangeMobileNextListener implements NextClickListener {
    final ChangeMobileModel model;

    ChangeMobileNextListener(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String code) {
        model.verifyOldMobileCode(code);
    }

    @Override
    public void onClick(String code, String other) {
    }
}
