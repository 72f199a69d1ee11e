/*
 * Drives the page where the user proves they own the phone number currently bound, before changing
 * it. The constructor reads mobile and type from the intent, builds the view and wires three
 * listeners, each holding this model. OldMobileClickListener starts a captcha, VerifyTokenListener
 * then calls sendOldMobileCode, and OldMobileCodeCallback stores the returned session in
 * sessionId. verifyOldMobileCode checks the entered code against that session. sessionId is shared
 * between the send and verify steps, so a send normally comes before a verify.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.BalanceStore;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.upgrade.contract.ChangeMobileContract;

public class ChangeMobileModel extends BaseModel {

    protected String mobile;
    String sessionId;
    protected String captchaResult;
    /**
     * Defaults to -1 when the intent has no "type" extra, and is passed unchanged to both sendCode
     * and verifyCode.
     */
    protected int type;
    ChangeMobileContract view;

    public ChangeMobileModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.upgrade.ChangeMobileModel");
        this.activity = activity;
        mobile = intent.getStringExtra("mobile");
        type = intent.getIntExtra("type", -1);
        view = ModuleFactory.getInstance().createChangeMobileView(activity);
        this.activity.setContentView((View) view);
        //点击页面事件名称,事件id
        LoginEventReporter.reportEvent(this.activity, "验证现有手机号", "changemobile");
        view.setMobile(mobile);
        // The listener fields declared below are already set at this point, because Java runs
        // field initializers before the constructor body.
        view.setSendCodeListener(codeClickListener);
        view.setNextListener(nextClickListener);
        view.setImeNextListener(this.activity, nextClickListener);
        view.setExtraClickListener(secondaryClickListener);
    }

    public void verifyOldMobileCode(String code) {
        SendCodeManager manager = SendCodeManager.getInstance();
        // If no code has been sent, sessionId is still empty and the account uuid is used instead.
        // If there are no accounts either, sessionId stays empty and is passed on as it is.
        if (TextUtils.isEmpty(sessionId)) {
            Accounts accounts = ConfigManager.getInstance().getAccounts();
            if (accounts != null) {
                sessionId = accounts.getUuid();
            }
        }
        // The user name is read from the stored "upgrade_username" value, not from any field of
        // this model.
        String userName = BalanceStore.getString(activity, "upgrade_username");
        manager.verifyCode(activity, userName, type, code, sessionId, captchaResult, new OldMobileVerifyCallback(this));
    }


    public void sendOldMobileCode(String mobile, String verifyToken) {
        SendCodeManager.getInstance().sendCode(activity, mobile, type, verifyToken, "ChangeMobile", new OldMobileCodeCallback(this));
    }

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    @Override
    protected Intent getBackIntent() {
        // The back intent returns to SdkActivity carrying only mobile and no type.
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        return intent;
    }

    private View.OnClickListener secondaryClickListener = new ChangeMobileSecondaryListener(this);

    private View.OnClickListener codeClickListener = new OldMobileClickListener(this);

    private NextClickListener nextClickListener = new ChangeMobileNextListener(this);
}
