/*
 * Handles the password-login submit. It stores a non-empty account on the model, logs an event,
 * then calls AccountManager's password login with the model's phone number and error listener.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class MobilePswLoginListener implements MobilePswClickListener {
    final MobilePswModel model;

    MobilePswLoginListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String first, String second, String account) {
        // Only non-empty accounts overwrite the stored one, so the error listener can restore the
        // last real entry.
        if (!TextUtils.isEmpty(account)) {
            this.model.accountText = account;
        }

        // The event is logged before the request is sent, whatever the request's outcome.
        LoginEventReporter.reportEvent(this.model.sdkActivity, "密码登录成功", "loginsuccesspa");
        AccountManager.getInstance().passwordLogin(this.model.sdkActivity, this.model.mobileNumber, first, second, account, this.model.errorListener);
    }
}
