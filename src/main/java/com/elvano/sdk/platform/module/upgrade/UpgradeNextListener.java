/*
 * Sends the upgrade page's phone and code to the model's verifyMobileCode; the one-argument
 * callback does nothing, so only the two-argument form reaches the model.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 账号升级手机号页的下一步（按钮和键盘）：校验手机号和输入的验证码。
 */
class UpgradeNextListener implements NextClickListener {
    final UpgradeMobileModel model;

    UpgradeNextListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
    }

    @Override
    public void onClick(String mobile, String code) {
        model.verifyMobileCode(mobile, code);
    }
}
