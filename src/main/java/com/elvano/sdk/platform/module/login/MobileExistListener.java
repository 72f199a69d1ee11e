/*
 * Handles the response of the mobile-exists check. It parses the response as JSON, records the
 * verification type on the model, and sends the code for the remembered mobile with the returned
 * verify_token.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class MobileExistListener implements SingleDataClickListener {

    final SendCodeNextListener listener;

    final String mobile;

    MobileExistListener(SendCodeNextListener sendCodeNextListener, String mobile) {
        this.listener = sendCodeNextListener;
        this.mobile = mobile;
    }

    @Override
    public void onClick(String reply) {
        // A null response skips everything, so no code is sent.
        if (reply != null) {
            try {
                JSONObject json = new JSONObject(reply);
                // A missing verify_token becomes an empty string. A missing exist key makes
                // getString throw, and the catch absorbs it without sending a code.
                String verifyToken = json.optString("verify_token");
                boolean exists = "true".equals(json.getString("exist"));
                // 4 when the mobile number already exists, 1 otherwise
                this.listener.model.verifyType = exists ? 4 : 1;
                // verifyType is stored on the model before sending, so VerifyMobileCodeCallback
                // can later choose the login route from it.
                this.listener.model.sendVerifyCode(this.mobile, this.listener.model.verifyType, verifyToken);
            } catch (Exception e) {
                Logger.log("");
            }
        }
    }
}
