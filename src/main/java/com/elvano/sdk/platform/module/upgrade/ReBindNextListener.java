/*
 * Passes the code from the new-phone page straight to ReBindMobileModel.bindNewMobile with no
 * checks of its own; the PhoneInputView pages shown reject an empty code first.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.ClickCallResultListener;

/**
 * 更换绑定手机号页的下一步（按钮和键盘）：用新手机收到的验证码完成换绑。
 */
class ReBindNextListener implements ClickCallResultListener {
    final ReBindMobileModel model;

    ReBindNextListener(ReBindMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String code) {
        model.bindNewMobile(code);
    }
}
