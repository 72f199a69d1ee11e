/*
 * Cancels logout by dismissing the confirmation dialog and logging a cancel click. No account
 * state changes, and the personal-center activity stays open.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class CancelLogoutClickListener implements View.OnClickListener {
    final LogoutClickListener logoutListener;
    final LoginDialog dialog;

    CancelLogoutClickListener(LogoutClickListener logoutListener, LoginDialog dialog) {
        this.logoutListener = logoutListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        EventReporter.getInstance().report("CancelLogout", "取消登出", "11.6.2");
    }
}
