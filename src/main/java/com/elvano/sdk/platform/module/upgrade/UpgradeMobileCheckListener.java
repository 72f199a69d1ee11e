/*
 * Parses the JSON answer to the captcha and number check for the entered mobile, then picks the
 * next step by LoginChannel.type. For type 3 the number must already exist. A bound number gets an
 * upgrade code sent, and an unbound one opens the account center for that number and closes the
 * activity. For other types the number must be free: a free number gets a code sent, and a taken
 * one shows a "number already registered" toast. Parse failures are reported and logged.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

import org.json.JSONObject;

class UpgradeMobileCheckListener implements SingleDataClickListener {

    final UpgradeMobileClickListener parent;
    /**
     * The checked number, passed unchanged to sendUpgradeVerifyCode or to the account center.
     */
    final String mobile;

    UpgradeMobileCheckListener(UpgradeMobileClickListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onClick(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // getString throws when "exist" or "hasBind" is absent, which sends control to the
            // catch block. verify_token uses optString, so a missing token becomes an empty string
            // instead of failing.
            String status = object.getString("exist");
            String hasBind = object.getString("hasBind");
            String verifyToken = object.optString("verify_token");
            // Only the exact lowercase string "true" counts, so "True" or "1" both give false.
            boolean exist = "true".equals(status);
            boolean bind = "true".equals(hasBind);
            // channel type 3 needs an existing mobile account; the others need a free number
            if (LoginChannel.type == 3) {
                if (exist) {
                    if (bind) {
                        parent.model.sendUpgradeVerifyCode(mobile, verifyToken);
                    } else {
                        SdkBaseProxy.getInstance().openAccountCenter(parent.model.activity, mobile);
                        parent.model.activity.finish();
                    }

                } else {
                    EventReporter.getInstance()
                            .report("SendUpgVerifiCodeFailed", "", "10.1.1.6", "");
                    ToastUtils.show(parent.model.activity, "");
                }

            } else {
                if (exist) {
                    Accounts acc = ConfigManager.getInstance().getAccounts();
                    // The occupied-number failure events are sent only when there is no account or
                    // the account is a guest. A signed-in regular account just sees the toast.
                    if (acc == null || acc.isGuest()) {
                        EventReporter.getInstance()
                                .report("SendUpgVerifiCodeFailed", "", "10.1.1.6", "手机号被占用");
                        LoginEventReporter.reportEvent(parent.model.activity, "手机号被占用", "mobileoccu");
                        ToastUtils.show(parent.model.activity, "手机号已被注册");
                    } else {
                        ToastUtils.show(parent.model.activity, "手机号已被注册");
                    }
                } else {
                    parent.model.sendUpgradeVerifyCode(mobile, verifyToken);
                }
            }
        } catch (Exception e) {
            // Any JSON or downstream exception ends here, reported with its message and logged.
            // Nothing else is done, so the user stays on the screen.
            EventReporter.getInstance()
                    .report("SendUpgVerifiCodeFailed", "", "10.1.1.6", e.getMessage());
            Logger.error("UpgradeMobileModel-Exception:" + e.getMessage());
        }
    }
}
