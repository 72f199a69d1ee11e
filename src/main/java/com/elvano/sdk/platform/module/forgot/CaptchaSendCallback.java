/*
 * Completes verifyCode. On success it hides the keyboard, opens the phone-account dialog with the
 * model's account, the session and the returned code key, then finishes the current activity.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

class CaptchaSendCallback extends ResultCallback<MobileCodeKey> {
    /**
     * The number given to verifyCode, which may differ from model.account taken from the intent.
     */
    final String account;
    final ForgotAccountModel model;

    CaptchaSendCallback(final ForgotAccountModel model, String account) {
        this.model = model;
        this.account = account;

    }

    @Override
    public void onFailed(int code) {
        // Failure handling is left entirely to ResultCallback, and the current activity stays
        // open.
        super.onFailed(code);
    }

    @Override
    public void onSuccess(MobileCodeKey mobileCodeKey) {

        SdkCommonUtils.hideSoftInput(model.activity);
        SdkBaseProxy.getInstance().showPhoneAccountDialog(model.activity,
                model.account, account,
                mobileCodeKey.getMobileCodeKey(), model.sessionId,
                "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel",
                false);
        model.activity.finish();
    }
}
