/*
 * SendCodeModel page whose success hook hands the verified key to
 * SdkBaseProxy.showPhoneAccountDialog and then closes itself. The key goes along with the account
 * and with the mobile and sessionId held by the parent, and this page names itself as the back
 * target of the opened page.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

/**
 * 找回密码-短信验证码页（重置密码页的返回目标）：发送并校验账号绑定手机的验证码，通过后打开重置密码页。
 * 读取 "account"、"mobile"、"type"、"session_id"。
 */
public class ForgotCaptchaModel extends SendCodeModel {
    private final String account;

    public ForgotCaptchaModel(SdkActivity activity, Intent intent) {
        super(activity, intent);
        // Registers this page with PageTracker. getPageName below then returns whatever
        // PageTracker holds as current at the moment back is used.
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel");
        account = intent.getStringExtra("account");
        setBackEnabled(true);
        setTip("短信验证通过即可重置密码");
    }

    @Override
    public void onVerifySuccess(MobileCodeKey key) {
        SdkBaseProxy.getInstance().showPhoneAccountDialog(activity, account, mobile, key.getMobileCodeKey(),
                sessionId, "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel", false);
        // Finishes after launching the reset page so this page does not stay beneath it. Back from
        // that page comes here through the class name passed as back_model.
        activity.finish();
    }

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    @Override
    protected Intent getBackIntent() {
        // Only account is carried back; no other extras are added.
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("account", account);
        return intent;
    }
}
