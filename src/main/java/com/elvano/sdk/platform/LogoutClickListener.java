/*
 * Plain logout dialog button: it dismisses the dialog and then runs the caller's
 * SingleClickListener, with no event reporting, unlike the confirm listener.
 */
package com.elvano.sdk.platform;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class LogoutClickListener implements View.OnClickListener {
    final SdkManager manager;
    final LoginDialog logoutView;
    final SingleClickListener listener;

    LogoutClickListener(SdkManager manager, LoginDialog logoutView, SingleClickListener listener) {
        this.manager = manager;
        this.logoutView = logoutView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        logoutView.dismiss();
        listener.onClick();
    }
}
