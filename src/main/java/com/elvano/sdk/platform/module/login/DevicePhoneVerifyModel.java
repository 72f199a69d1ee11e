/*
 * Runs the phone verification step for a device. It shows the number from the "mobile" extra in an
 * editable field, sends codes through SendCodeManager and verifies the entered code. Send results
 * go to DevicePhoneSendCodeCallback and verify results to ResetVerifyCodeCallback.
 * requestVerifyCode and submitVerifyCode are this page's two entry points into SendCodeManager.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.DevicePhoneVerifyView;

public class DevicePhoneVerifyModel extends BaseModel {
    /**
     * Expected code length, passed to verifyCode with every submission.
     */
    int codeLength = 6;
    DevicePhoneVerifyView phoneVerifyView;
    String sceneCode;

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    public DevicePhoneVerifyModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(DevicePhoneVerifyModel.class.getName());
        this.activity = activity;
        String mobile = intent.getStringExtra("mobile");
        phoneVerifyView = ModuleFactory.getInstance().createDevicePhoneVerifyView(this.activity);
        // The number stays editable, so the phone passed to the methods below may differ from the
        // "mobile" extra.
        phoneVerifyView.setNumberEditable(true);
        phoneVerifyView.setPhone(mobile);
        phoneVerifyView.setSendCodeListener(new SendCodeClickListener(this));
        phoneVerifyView.setNextListener(nextClickListener);
        phoneVerifyView.setConfirmListener(confirmClickListener);
        this.activity.setContentView((View) phoneVerifyView);
    }

    /**
     * Passes phone, type and captcha through unchanged, with no local check before the request.
     */
    public void requestVerifyCode(String phone, int type, String captcha){
        SendCodeManager.getInstance().sendCode(activity, phone, type, captcha, new DevicePhoneSendCodeCallback(this));
    }

    public void submitVerifyCode(String code, String phone){
        // An empty code stops here: the user gets a toast, a failure event is reported, and no
        // verify request is sent.
        if (code == null || TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, "请输入验证码");
            EventReporter.getInstance().report("VerifiLogVerifiCodeFailed", "验证手机号登录验证码失败", "2.3.3.8", "未输入验证码");
            return;
        }
        // Phone and code are trimmed before the request; the result goes to ResetVerifyCodeCallback.
        SendCodeManager.getInstance().verifyCode(activity, phone.trim(), codeLength, code.trim(), sceneCode, null, new ResetVerifyCodeCallback(this));
    }

    private NextClickListener nextClickListener = new ResetNextClickListener(this);
    private NextClickListener confirmClickListener = new PhoneConfirmClickListener(this);
}
