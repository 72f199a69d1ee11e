/*
 * Receives the captcha result for the old-phone code request as a JSON string, takes
 * "verify_token" from it, and calls sendOldMobileCode with the model's mobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class VerifyTokenListener implements SingleDataClickListener {

    final OldMobileClickListener listener;

    VerifyTokenListener(OldMobileClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onClick(String data) {
        // A null result sends nothing.
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString gives "" for a missing key, so the send still goes ahead with an empty
            // token. Malformed JSON is caught and only logged.
            String verifyToken = jsonObject.optString("verify_token");
            listener.model.sendOldMobileCode(listener.model.mobile, verifyToken);
        } catch (Exception e) {
            Logger.error("");
        }
    }
}
