/*
 * Handles the answer to checking an upgrade SMS code. Errors go to the base ResultCallback and are
 * reported. On success it reports, hides the keyboard, then branches on LoginChannel.type. Type 3
 * opens the phone-account dialog with the code key, type 2 binds the new mobile, and type 1
 * upgrades the account with it. The activity finishes after every success.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

class UpgradeVerifyCodeCallback extends ResultCallback<MobileCodeKey> {

    /**
     * Number given at construction, used when the model has no submitted number.
     */
    final String mobile;
    final UpgradeMobileModel model;

    UpgradeVerifyCodeCallback(UpgradeMobileModel model,String mobile) {
        this.mobile = mobile;
        this.model  = model;
    }

    @Override
    public void onError(int error) {
        // Calling super first keeps whatever error handling the base callback provides.
        super.onError(error);
        EventReporter.getInstance().report("VerifiUpgVerifiCodeFailed", "", "10.1.1.8");
    }

    @Override
    public void onSuccess(MobileCodeKey result) {
        EventReporter.getInstance()
                .report("VerifiUpgVerifiCodeSuccess", "验证手机号升级验证码成功", "10.1.1.7");
        SdkCommonUtils.hideSoftInput(model.activity);
        // The number the user submitted wins over the constructor value. For example, codeMobile
        // null and mobile "A" gives "A".
        String newMobile =
                model.codeMobile == null ? mobile : model.codeMobile;
        if (LoginChannel.type == 3) {

            LoginEventReporter.reportEvent(model.activity, "", "verification");
            // This branch passes model.codeMobile as is, which may be null, together with mobile,
            // instead of the chosen newMobile.
            SdkBaseProxy.getInstance().showPhoneAccountDialog(
                    model.activity,
                    model.codeMobile, mobile,
                    result.getMobileCodeKey(), "",
                    UpgradeCaptchaModel.class.getName(), true);

        } else if (LoginChannel.type == 2) {
            LoginEventReporter.reportEvent(model.activity, "", "vericode");
            BindManager.getInstance()
                    .bindMobile(model.activity, newMobile, result.getMobileCodeKey());
        } else if (LoginChannel.type == 1) {
            LoginEventReporter.reportEvent(model.activity, "", "vericode");
            BindManager.getInstance().upgradeWithMobile(model.activity,
                    newMobile, "",
                    result.getMobileCodeKey(), 10, true);
        }
        // Runs for every channel type, including ones outside 1 to 3 where no other step runs.
        model.activity.finish();
    }
}
