/*
 * On a single-argument next click in the reset flow, verifies the mobile through AccountManager
 * with the configured captcha app id and the LoginManagement source. ResetVerifyTokenListener
 * receives the result along with the same mobile. Two-argument clicks do nothing.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.notice.AccountManager;

class ResetNextClickListener implements NextClickListener {

    final DevicePhoneVerifyModel model;

    ResetNextClickListener(DevicePhoneVerifyModel deviceVerifyModel) {
        this.model = deviceVerifyModel;
    }

    @Override
    public void onClick(String mobile) {
        AccountManager.getInstance().verifyCaptcha(this.model.activity, mobile, ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId(), false, new ResetVerifyTokenListener(this, mobile), "LoginManagement");
    }

    @Override
    public void onClick(String str, String str2) {
    }
}
