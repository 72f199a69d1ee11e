/*
 * Handles the check of a verification code in the reset-login flow of DevicePhoneVerifyModel. On
 * success it reports an event, hides the keyboard and logs in with the returned reset key, tagged
 * LoginManagementPhone. On failure it keeps the base handling and reports the status code.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountManager;

class ResetVerifyCodeCallback extends ResultCallback<MobileCodeKey> {

    final DevicePhoneVerifyModel model;

    ResetVerifyCodeCallback(DevicePhoneVerifyModel deviceVerifyModel) {
        this.model = deviceVerifyModel;
    }

    @Override
    public void onSuccess(MobileCodeKey mobileCodeKey) {
        EventReporter.getInstance().report("VerifiRsLgVerifiCodeSuccess", "验证重置登录验证码成功", "8.4.2.6");
        SdkCommonUtils.hideSoftInput(this.model.activity);
        // No mobile is passed. Only the key from the verified response identifies the reset.
        AccountManager.getInstance().loginWithResetCode(this.model.activity, mobileCodeKey.getMobileCodeKey(), "LoginManagementPhone");
    }

    @Override
    public void onFailure(int i) {
        // super runs first, so the default failure handling happens before the status event.
        super.onFailure(i);
        EventReporter.getInstance().report("VerifiRsLgVerifiCodeFailed", "验证重置登录验证码失败", "8.4.2.7", "status = " + i);
    }
}
