/*
 * Routes a clicked login-option key to the matching login action on the model, with each string
 * key selecting one entry method.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.notice.AccountManager;

class LoginItemClickListener implements SingleDataClickListener {
    final MobLoginModel model;

    LoginItemClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String type) {
        // A switch on a String compares with equals, so keys must match exactly, case included,
        // and a null type throws NullPointerException.
        switch(type) {
            case "guestLogin":
                this.model.loginAsGuest();
                break;
            case "loginModelMore":
                // Passes the activity and this model's fully qualified class name to the
                // more-login screen.
                AccountManager.getInstance().showMoreLogin(this.model.sdkActivity, "com.elvano.sdk.platform.module.login.MobLoginModel");
                break;
            case "mobLogin":
                this.model.loginWithMob();
                break;
            case "tapLogin":
                this.model.loginWithTapTap();
                break;
            case "yooZooAccountLogin":
                this.model.loginWithElvano();
                break;
            case "selectLogin":
                this.model.startAccountLogin();
                break;
            case "qqLogin":
                this.model.loginWithQQ();
                break;
            case "wxLogin":
                this.model.loginWithWeChat();
                break;
            case "dyLogin":
                this.model.loginWithDouyin();
                break;
            // Keys not listed are ignored silently, so a new option key needs its own case here.
            default:
                break;
        }

    }
}
