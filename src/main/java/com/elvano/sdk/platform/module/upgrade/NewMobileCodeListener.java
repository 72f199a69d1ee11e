/*
 * Handles the get-code click on the rebind page. It stores the passed value in model.verifyTicket,
 * reports two events, and starts the captcha with the game's app id and the flag set to true.
 * NewMobileVerifyListener, which holds this listener, receives the captcha result.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

class NewMobileCodeListener implements ClickCallResultListener {

    final ReBindMobileModel model;

    NewMobileCodeListener(ReBindMobileModel reBindMobileModel) {
        model = reBindMobileModel;
    }

    @Override
    public void onClick(String verifyTicket) {
        // Stored before the captcha starts. bindNewMobile later reads it and refuses to proceed
        // unless it passes the phone-number check.
        model.verifyTicket = verifyTicket;
        //点击页面事件名称,事件id
        LoginEventReporter.reportEvent(model.activity, "在更换绑定页点击获取验证码", "clickveri1");
        EventReporter.getInstance().report("SendNewMobileVerifiCode", "发送验证新手机验证码", "10.4.3.1");
        // getGameConfig() is dereferenced without a null check, so a missing game config throws on
        // click.
        String appId = ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        AccountManager.getInstance().verifyCaptcha(model.activity, model.verifyTicket, appId, true, new NewMobileVerifyListener(this), "ChangeMobile");
    }
}
