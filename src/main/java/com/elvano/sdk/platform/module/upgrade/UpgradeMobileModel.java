/*
 * First page of the upgrade, bind and password flows, where the user enters a phone number. The
 * constructor sets the description and events by LoginChannel.type and shows back only on a
 * non-root page opened from the personal center. It wires one listener for the get-code button and
 * one for next. sendUpgradeVerifyCode and verifyMobileCode pass callbacks that hold this model.
 * That lets them reach the package-visible sessionId, codeMobile and view.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.module.upgrade.view.base.DownloadView;

//账号升级手机号输入
public class UpgradeMobileModel extends BaseModel {

    private String mobile;
    /**
     * Starts as "" rather than null, so verifyMobileCode sends an empty session until a callback
     * sets one.
     */
    String sessionId = "";
    String codeMobile;
    DownloadView view;

    public UpgradeMobileModel(SdkActivity sdkActivity, Intent intent) {
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel");
        activity = sdkActivity;
        mobile = intent.getStringExtra("mobile");
        view = ModuleFactory.getInstance().createDownloadView(sdkActivity);
        view.setMobile(mobile);
        // For a type other than 1, 2 or 3, neither a description nor events are set.
        if (LoginChannel.type == 3) {
            view.setDescription("经常修改密码,可以提高安全性,防止游戏记录丢失");
            LoginEventReporter.reportEvent(activity, "修改密码", "start");

        } else if (LoginChannel.type == 2 || LoginChannel.type == 1) {
            view.setDescription("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。您如拒绝提供，不影响继续使用游戏服务。");
            DataReporter.report(activity, "YZSDK_UpgradePage", "到达升级页", BindManager.eventSource);
            LoginEventReporter.reportEvent(activity, "账号升级", "accountup");
        }
        // Back is shown only when both conditions hold: this is not the root page, and the page
        // was opened from the personal center.
        if (!PageTracker.getInstance().isRootPage()) {
            if (PageTracker.getInstance().isOpenedFrom("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel", "com.elvano.sdk.platform.module.login.PersonalCenterModel")) {
                view.setBackVisible(true);
            }
        }
        activity.setContentView((View) view);
        // The keyboard next action and the next button both go to nextListener. Only the get-code
        // button uses sendCodeListener.
        view.setImeNextListener(activity, nextListener);
        view.setActionListener(sendCodeListener);
        view.setNextListener(nextListener);
    }

    private NextClickListener sendCodeListener = new UpgradeMobileClickListener(this);

    private NextClickListener nextListener = new UpgradeNextListener(this);


    final void sendUpgradeVerifyCode(String mobile, String verifyToken) {
        EventReporter.getInstance().report("SendUpgradeVerifiCode", "发送升级验证码", "10.1.1.1");
        // Uses the static LoginChannel.type as the code type, where ChangeMobileModel uses the
        // intent's type.
        SendCodeManager.getInstance().sendCode(activity, mobile, LoginChannel.type, verifyToken, "Bind", new UpgradeSendCodeCallback(this));
    }

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    public void verifyMobileCode(String mobile, String code) {
        // The captcha result is always "". The mobile is handed to the callback so it can continue
        // with the number that was verified.
        SendCodeManager.getInstance().verifyCode(activity, mobile, LoginChannel.type, code, sessionId, "",
                new UpgradeVerifyCodeCallback(this, mobile));
    }


}
