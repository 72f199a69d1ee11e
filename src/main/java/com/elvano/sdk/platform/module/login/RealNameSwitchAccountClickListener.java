/*
 * Leaves the real-name form to log in with another account: it logs events, reopens the login
 * screen in the current login mode, resets the real-name state to 0 and finishes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class RealNameSwitchAccountClickListener implements View.OnClickListener {
    final RealNameModel model;

    RealNameSwitchAccountClickListener(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // loginMode is read both for the event and for showLogin but, unlike in the success
        // callback, it is not reset here.
        LoginEventReporter.reportModeEvent(this.model.sdkActivity, AccountManager.getInstance().loginState, "切换账号登录", "switchaccount");
        EventReporter.getInstance().report("CloseAuthentication", "关闭实名认证", "10.7.4");
        AccountManager.getInstance().showLogin(this.model.sdkActivity, AccountManager.getInstance().loginState);
        AccountManager.getInstance().realNameState = 0;
        this.model.sdkActivity.finish();
    }
}
