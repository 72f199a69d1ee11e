/*
 * Cancel button of the logout dialog: it only dismisses the dialog and records the cancel event,
 * and no caller callback runs.
 */
package com.elvano.sdk.platform;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class LogoutCancelClickListener implements View.OnClickListener {
    final SdkManager manager;
    final LoginDialog logoutView;

    LogoutCancelClickListener(SdkManager manager, LoginDialog logoutView) {
        this.manager = manager;
        this.logoutView = logoutView;
    }

    @Override
    public void onClick(View v) {
        logoutView.dismiss();

        EventReporter.getInstance().report("CancelLogout", "取消登出", "11.6.2");
    }
}
