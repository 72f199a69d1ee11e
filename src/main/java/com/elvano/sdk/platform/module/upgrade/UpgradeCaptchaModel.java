/*
 * Code-entry page shared by the password-reset, bind and upgrade flows, chosen by the static
 * LoginChannel.type. SendCodeModel does the sending and verifying. This subclass sets the tip and
 * navigation events per type, reports failures, and routes the verified key. On success, type 3
 * opens the phone-account dialog, type 2 calls bindMobile and type 1 calls upgradeWithMobile, and
 * then the page finishes.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.SdkBaseProxy;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.module.base.LoginChannel;

//账号升级-验证码输入与验证
public class UpgradeCaptchaModel extends SendCodeModel {


    public UpgradeCaptchaModel(SdkActivity activity, Intent intent) {
        super(activity, intent);
        // Back is enabled for every type, including types that return early below.
        setBackEnabled(true);
        int backCode = 0;
        String backText = "";
        int closeCode = 0;
        String closeText = "";
        // Type 3 (password) sets a tip and its navigation events, types 1 and 2 (upgrade, bind) their
        // own events. For any other type the constructor returns before setNavigationEvents.
        if (LoginChannel.type == 3) {
            setTip("短信验证通过即可重置密码");
            backCode = 4;
            backText = "返回上一级";
            closeCode = 7;
            closeText = "关闭验证页面";
        } else if (LoginChannel.type == 2 || LoginChannel.type == 1) {
            backCode = 6;
            backText = "返回上一级";
            closeCode = 9;
            closeText = "关闭验证页";
        } else {
            return;
        }
        // Type 3 passes 4 and 7, types 1 and 2 pass 6 and 9, all with event ids "reveri" and
        // "closeveri".
        setNavigationEvents(backCode, backText, "reveri", closeCode, closeText, "closeveri");
    }

    @Override
    public void onSendCodeFailed(int errorCode) {
        super.onSendCodeFailed(errorCode);
        // The base handling runs for every error, but only error code 14 is reported here.
        if (errorCode == 14) {
            //点击页面事件名称,事件id
            if (LoginChannel.type == 3) {
                LoginEventReporter.reportEvent(activity, "验证失败", "verifail1");
            } else {
                LoginEventReporter.reportEvent(activity, "验证失败", "verifail1");
            }
        }
    }

    @Override
    public void onSendCodeSuccess() {

    }

    @Override
    public void onVerifyFailed() {
        if (LoginChannel.type == 3) {
            LoginEventReporter.reportEvent(activity, "验证失败", "verifail2");
        } else {
            LoginEventReporter.reportEvent(activity, "验证失败", "verifail2");
        }
    }

    @Override
    public void onVerifySuccess(MobileCodeKey key) {
        // Prefers captchaToken over mobile; with captchaToken null and mobile "X", veriCode is
        // "X". It is used only for types 1 and 2, since type 3 passes captchaToken and mobile
        // separately.
        String veriCode = captchaToken != null ? captchaToken : mobile;
        if (LoginChannel.type == 3) {
            LoginEventReporter.reportEvent(activity, "输入验证码", "verification");
            SdkBaseProxy.getInstance().showPhoneAccountDialog(activity, captchaToken, mobile, key.getMobileCodeKey(), sessionId, "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel", true);
        } else {
            if (LoginChannel.type == 2) {
                LoginEventReporter.reportEvent(activity, "手机号验证", "vericode");
                BindManager.getInstance().bindMobile(activity, veriCode, key.getMobileCodeKey());
            } else if (LoginChannel.type == 1) {
                LoginEventReporter.reportEvent(activity, "手机号验证", "vericode");
                // The second argument is fixed at "" and the last two at 10 and true.
                BindManager.getInstance().upgradeWithMobile(activity, veriCode, "", key.getMobileCodeKey(), 10, true);
            }
        }
        // Runs for every type, so a type other than 1, 2 or 3 finishes without any bind call.
        activity.finish();
    }

    @Override
    protected Intent getBackIntent() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        // Adds session_id next to mobile; UpgradeProtectTipsModel reads this key when it is
        // present.
        intent.putExtra("session_id", sessionId);
        return intent;
    }

    @Override
    protected String getPageName() {
        // Returns a fixed page name instead of the tracker's current page: the tips page for type
        // 3, the mobile-entry page otherwise.
        if (LoginChannel.type == 3) {
            return "com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel";
        }
        return "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
    }


}
