/*
 * Handles the get-code click on the change-mobile page. It reports the click events and starts a
 * captcha for the model's current mobile with the flag set to false. VerifyTokenListener receives
 * the captcha result and sends the SMS code.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.BalanceStore;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

class OldMobileClickListener implements View.OnClickListener{

    final ChangeMobileModel model;

    OldMobileClickListener(ChangeMobileModel model){
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        //点击页面事件名称,事件id
        LoginEventReporter.reportEvent(model.activity, "点击获取验证码", "clickveri");
        EventReporter.getInstance().report("SendOldmobileVerifiCode", "发送验证旧手机验证码", "10.4.2.1");
        BalanceStore.getString(model.activity, "upgrade_username");
        // getGameConfig() must be non-null here, or the click throws.
        String appId = ConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        // VerifyTokenListener reaches the model through this listener's model field, so the
        // listener must keep its reference to the model.
        AccountManager.getInstance().verifyCaptcha(model.activity, model.mobile, appId, false, new VerifyTokenListener(this), "ReBind");

    }
}
