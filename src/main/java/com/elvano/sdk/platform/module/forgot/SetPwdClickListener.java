/*
 * Sends the password reset with the string passed by the click, plus the model's account, code
 * key, session id and upgrade flag.
 */
package com.elvano.sdk.platform.module.forgot;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

class SetPwdClickListener implements ButtonClickListener {
    final ForgotSetPwdModel model;

    SetPwdClickListener(final ForgotSetPwdModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String str) {
        // Without a session id no reset is attempted, and the toast asks the user to go back and
        // request a new code.
        if (TextUtils.isEmpty(model.sessionId)) {
            ToastUtils.show(model.activity, "参数有误，请返回重新获取验证码");
            return;
        }
        SdkBaseProxy.getInstance().resetPasswordByMobile(model.activity, model.account,
                str, model.mobileCodeKey, model.sessionId, model.upgrade);
    }
}
