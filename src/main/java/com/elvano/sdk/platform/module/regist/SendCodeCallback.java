/*
 * After a code is sent, stores the returned business type on the model for later sendCode calls
 * and tells the step view that the code went out.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;

class SendCodeCallback extends ResultCallback<String> {
    final CaptchaVerifyListener handler;
    
    SendCodeCallback(CaptchaVerifyListener handler) {
        super();
        this.handler = handler;
    }
    
    @Override
    public void onResult(String bizType) {
        handler.captchaListener.model.bizType = bizType;
        handler.captchaListener.model.mobileView.onCodeSent();
    }

    @Override
    public void onError(int errCode) {

    }
}
