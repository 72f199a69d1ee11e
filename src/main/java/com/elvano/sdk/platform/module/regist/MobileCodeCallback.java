/*
 * Receives the key issued for a sent mobile code and continues the flow with it, after hiding the
 * soft keyboard.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountChecker;
import com.elvano.sdk.platform.notice.AccountManager;

class MobileCodeCallback extends ResultCallback<MobileCodeKey> {
    final RegistMobileModel model;
    final String mobile;

    MobileCodeCallback(RegistMobileModel model, String mobile) {
        this.model = model;
        this.mobile = mobile;
    }

    @Override
    public void onError(int code) {
        super.onError(code);
    }

    @Override
    public void onResult(MobileCodeKey response) {
        SdkCommonUtils.hideSoftInput(model.activity);
        // sendType is set by CaptchaVerifyListener. A value of 1 leads to mobile verification; any
        // other value, including the initial 0, leads to a mobile login with the same key.
        if (model.sendType == 1) {
            AccountChecker.getInstance().verifyMobile(model.activity, mobile, response.getMobileCodeKey());
        } else {
            AccountManager.getInstance().mobileLogin(model.activity, mobile, response.getMobileCodeKey(), null);
        }

    }
}
