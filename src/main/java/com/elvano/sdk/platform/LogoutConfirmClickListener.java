/*
 * Confirm button of the logout dialog: it closes the dialog, runs the caller's
 * SingleClickListener, then records the confirm-logout event and a sign-out login event.
 */
package com.elvano.sdk.platform;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class LogoutConfirmClickListener implements View.OnClickListener {
    final SdkManager manager;
    final LoginDialog logoutView;
    final SingleClickListener listener;
    final Context context;

    LogoutConfirmClickListener(SdkManager manager, LoginDialog logoutView, SingleClickListener listener, Context context) {
        this.manager = manager;
        this.logoutView = logoutView;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first removes the dialog before the listener runs. Reporting comes after the
        // listener, so if the listener throws, no events are sent.
        logoutView.dismiss();
        listener.onClick();

        EventReporter.getInstance().report("ConfirmLogout", "确认登出", "11.6.1");
        LoginEventReporter.reportEvent(context, "注销", "signout");
    }
}
