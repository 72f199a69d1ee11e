/*
 * Confirms logout. It logs the click, dismisses the dialog, opens the login screen in mode 0 on
 * the personal-center activity, then reports the sign-out and a tracking event. It reaches the
 * activity through the LogoutClickListener that created it.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class ConfirmLogoutClickListener implements View.OnClickListener {
    final LogoutClickListener logoutListener;
    final LoginDialog dialog;

    ConfirmLogoutClickListener(LogoutClickListener logoutListener, LoginDialog dialog) {
        this.logoutListener = logoutListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().report("ConfirmLogout", "确认登出", "11.6.1");
        // Dismissed first, so the dialog does not stay open while the login screen is requested.
        this.dialog.dismiss();
        AccountManager.getInstance().showLogin(this.logoutListener.model.sdkActivity, 0);
        LoginEventReporter.reportEvent(this.logoutListener.model.sdkActivity, "注销", "signout");
        DataReporter.report(this.logoutListener.model.sdkActivity, "YZSDK_ClickFloatWindowButton", "点击个人中心", 1);
    }
}
