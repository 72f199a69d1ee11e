/*
 * On the captcha trigger, reads the captcha app id from the game config and starts verification
 * for the Register scene. The result goes to a CaptchaVerifyListener, which reaches the shared
 * model through this listener's field.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.notice.AccountManager;

class CaptchaClickListener implements ClickCallResultListener {
    final RegistMobileModel model;
    
    CaptchaClickListener(RegistMobileModel model) {
        this.model = model;
    }
    
    public void onClick(String text) {
        String appId = ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        AccountManager.getInstance().verifyCaptcha(model.activity, text, appId, false, new CaptchaVerifyListener(this), "Register");
    }
}
