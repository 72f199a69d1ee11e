/*
 * Turns the captcha verification result, a JSON string, into a request for an SMS code. It records
 * the send type on the shared model, asks SendCodeManager to send to the model's mobile number,
 * and passes the outcome to SendCodeCallback.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;

import org.json.JSONObject;

class CaptchaVerifyListener implements SingleDataClickListener {
    final CaptchaClickListener captchaListener;
    
    CaptchaVerifyListener(CaptchaClickListener listener) {
        this.captchaListener = listener;
    }
    
    public void onClick(String result) {
        // A null result ends the flow without sending a code.
        if (result == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            String captchaToken = object.optString("verify_token");
            // getString throws when type is missing, which lands in the catch and skips sending; a
            // missing verify_token only yields an empty string.
            String type = object.getString("type");
            // verification type "0" selects send type 1, any other type selects 4
            captchaListener.model.sendType = "0".equals(type) ? 1 : 4;
        
            SendCodeManager.getInstance().sendCode(captchaListener.model.activity, captchaListener.model.mobile, captchaListener.model.sendType, captchaToken, "Register", new SendCodeCallback(this));
        } catch (Exception e) {
            Logger.error("");
        }
    }
}
