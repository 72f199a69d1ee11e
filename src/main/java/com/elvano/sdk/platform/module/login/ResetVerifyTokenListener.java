/*
 * Takes the reset verification response, reads verify_token from it and asks the model to send a
 * verification code for the remembered mobile, using the model's codeLength.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class ResetVerifyTokenListener implements SingleDataClickListener {

    final ResetNextClickListener listener;

    final String mobile;

    ResetVerifyTokenListener(ResetNextClickListener resetNextClickListener, String mobile) {
        this.listener = resetNextClickListener;
        this.mobile = mobile;
    }

    @Override
    public void onClick(String reply) {
        // A null response is skipped. Unparsable JSON ends in the catch with no code requested,
        // while a missing token is sent as an empty string.
        if (reply != null) {
            try {
                this.listener.model.requestVerifyCode(this.mobile, this.listener.model.codeLength, new JSONObject(reply).optString("verify_token"));
            } catch (Exception e) {
                Logger.log("");
            }
        }
    }
}
