/*
 * On a single-argument next click, asks AccountManager whether the entered mobile exists, passing
 * the configured captcha app id. MobileExistListener then continues with that same mobile to send
 * the code. The two-argument click is ignored.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.notice.AccountManager;

class SendCodeNextListener implements NextClickListener {

    final SelectModelNew model;

    SendCodeNextListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String mobile) {
        // terms not ticked: the agreement dialog opens, and its confirm sends the code (SelectSendCodeListener)
        if (!this.model.loginView.checkAgreed(mobile)) {
            return;
        }
        AccountManager.getInstance().checkMobileExist(this.model.activity, mobile, ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId(), new MobileExistListener(this, mobile));
    }

    @Override
    public void onClick(String str, String str2) {
    }
}
