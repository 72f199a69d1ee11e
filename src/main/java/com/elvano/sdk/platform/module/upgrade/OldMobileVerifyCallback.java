/*
 * Handles the result of verifying the old phone's code. A failure runs the base handling and then
 * reports events. A success hides the keyboard, reports, starts the rebind flow with the old
 * mobile and the returned code key, and closes this page.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class OldMobileVerifyCallback extends ResultCallback<MobileCodeKey> {

    final ChangeMobileModel model;

    OldMobileVerifyCallback(ChangeMobileModel changeMobileModel) {
        model = changeMobileModel;
    }

    @Override
    public void onFailure(int errorCode) {
        // The base class handling runs first, then the failure events are added on top.
        super.onFailure(errorCode);
        EventReporter.getInstance().report("VerifiOldmobileVerifiCodeFailed", "验证旧手机验证码失败", "10.4.2.8");
        LoginEventReporter.reportEvent(model.activity, "验证失败", "verifail2");
    }

    @Override
    public void onSuccess(MobileCodeKey response) {
        LoginEventReporter.reportEvent(model.activity, "完成验证", "verisuccess");
        SdkCommonUtils.hideSoftInput(model.activity);
        EventReporter.getInstance().report("VerifiOldmobileVerifiCodeSuccess", "验证旧手机验证码成功", "10.4.2.7");
        // response is dereferenced without a check, so onSuccess expects a non-null MobileCodeKey.
        // The mode argument is fixed at 2.
        BindManager.getInstance().startRebind(model.activity, model.mobile, response.getMobileCodeKey(), 2);
        // Finishing after startRebind removes this page once the next step has been launched.
        model.activity.finish();
    }
}
