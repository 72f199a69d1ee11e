/*
 * Handles the server reply of a new-phone check: parses the JSON, warns when the number is already
 * bound, and otherwise asks SendCodeManager for a code, using the activity, ticket and type of the
 * owning NewMobileCodeListener's model.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;

import org.json.JSONObject;

class NewMobileVerifyListener implements SingleDataClickListener {

    final NewMobileCodeListener owner;

    NewMobileVerifyListener(NewMobileCodeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // getString throws when "hasBind" is missing, which sends control to the catch;
            // optString gives "" when "verify_token" is absent, so sending goes ahead with an
            // empty token.
            String hasBindMobile = object.getString("hasBind");
            String verifyToken = object.optString("verify_token");
            // Only the exact string "true" counts as bound; "false", "1" or any other value leads
            // to sending a code.
            boolean isHasBind = "true".equals(hasBindMobile);
            if (isHasBind) {
                ToastUtils.show(owner.model.activity, "该手机号已被绑定");
            } else {
                SendCodeManager.getInstance().sendCode(
                        owner.model.activity,
                        owner.model.verifyTicket,
                        owner.model.type,
                        verifyToken,
                        "ChangeMobile",
                        new NewMobileCodeCallback(this));
            }
        } catch (Exception e) {
            // Any exception, from parsing or from starting the send, ends here and is reported as
            // a failed new-phone code send; no toast is shown.
            EventReporter.getInstance().report("SendNewMobileVerifiCodeFailed",
                    "发送验证新手机验证码失败", "10.4.3.6");
        }
    }
}
