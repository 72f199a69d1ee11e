/*
 * Handles the check of a login verification code for one mobile. On success it hides the keyboard,
 * records a Phone login choice, and then branches on the model's verifyType. When verifyType is 4
 * it reports a success event and logs in through AccountManager with the returned key. Any other
 * value goes to AccountChecker's SMS-code login. On failure it keeps the base handling and reports
 * the status.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.AccountChecker;

class VerifyMobileCodeCallback extends ResultCallback<MobileCodeKey> {

    final SelectModelNew model;

    final String mobile;

    VerifyMobileCodeCallback(SelectModelNew selectModelNew, String mobile) {
        this.model = selectModelNew;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(MobileCodeKey mobileCodeKey) {
        SdkCommonUtils.hideSoftInput(this.model.activity);
        LoginStatReporter.getInstance().reportNormalLoginChoice("Phone");
        if (this.model.verifyType == 4) {
            EventReporter.getInstance().report("VerifiLogVerifiCodeSuccess", "验证手机号登录验证码成功", "2.3.3.7");
            // Uses the key from the verified response, not the verifyCodeKey saved when the code
            // was sent.
            AccountManager.getInstance().mobileLogin(this.model.activity, this.mobile, mobileCodeKey.getMobileCodeKey(), null);
            return;
        }
        AccountChecker.getInstance().verifyMobile(this.model.activity, this.mobile, mobileCodeKey.getMobileCodeKey());
    }

    @Override
    public void onFailure(int status) {
        // super runs first, so ResultCallback's default failure handling happens before the event
        // is reported.
        super.onFailure(status);
        EventReporter.getInstance().report("VerifiLogVerifiCodeFailed", "验证手机号登录验证码失败", "2.3.3.8", "status = " + status);
    }
}
