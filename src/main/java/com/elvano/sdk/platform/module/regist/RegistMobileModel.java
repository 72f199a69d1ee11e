/*
 * Runs the mobile-code step of registration: it shows the step view for the mobile number passed
 * in the intent and wires the view's captcha and next listeners. The captcha chain later writes
 * sendType and bizType into this model. sendCode reuses both, so a resend follows the same branch
 * in MobileCodeCallback as the first send.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.regist.view.base.RegistStepView;

public class RegistMobileModel extends BaseModel {
    private NextClickListener nextListener = new NextStepListener(this);
    
    private ClickCallResultListener captchaListener = new CaptchaClickListener(this);

    String mobile;
    RegistStepView mobileView;

    String bizType;

    /**
     * Stays 0 until a captcha result sets it to 1 or 4.
     */
    int sendType = 0;

    public RegistMobileModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        // getStringExtra returns null when the extra is absent, and sendCode then stops at its
        // empty check.
        mobile = intent.getStringExtra("mobile");
        mobileView = ModuleFactory.getInstance().createRegistStepView(activity);
        mobileView.setMobile(mobile);
        this.activity.setContentView((View) mobileView);
        mobileView.setCaptchaListener(captchaListener);
        mobileView.setNextListener(nextListener);
    }

    public void sendCode(String mobile, String captchaToken) {
        SdkCommonUtils.hideSoftInput(activity);
        // An empty number shows a toast asking the user to verify the phone and sends nothing.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(activity, "请验证手机号");
            return;
        }
        SendCodeManager.getInstance().sendCode(activity, mobile, sendType, captchaToken, bizType, "", new MobileCodeCallback(this, mobile));
    }

    @Override
    protected String getPageName() {
        return "com.elvano.sdk.platform.module.login.SelectModelNew";
    }

    @Override
    public void onResume() {

    }
}
