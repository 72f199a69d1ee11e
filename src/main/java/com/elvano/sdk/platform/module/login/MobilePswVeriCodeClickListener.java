/*
 * Switches from password login to verification-code login for the same phone number after logging
 * a click event. Unlike the close button, it does not finish the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class MobilePswVeriCodeClickListener implements View.OnClickListener {
    final MobilePswModel model;

    MobilePswVeriCodeClickListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        LoginEventReporter.reportEvent(this.model.sdkActivity, "在密码登录页点击验证码登录", "vericlick");
        AccountManager.getInstance().showCodeLogin(this.model.sdkActivity, this.model.mobileNumber);
    }
}
