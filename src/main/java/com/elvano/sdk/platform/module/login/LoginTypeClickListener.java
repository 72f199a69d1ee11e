/*
 * Maps a login-type key from the login view to the matching SelectModelNew action, so one listener
 * can drive every login button. Unknown keys are ignored.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

class LoginTypeClickListener implements SingleDataClickListener {

    final SelectModelNew model;

    LoginTypeClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(String str) {
        // A null key throws NullPointerException, because switching on a String dereferences it.
        switch (str) {
            case "qqLogin":
                this.model.loginWithQQ();
                return;
            case "mobLogin":
                this.model.checkNetworkAndLogin();
                return;
            case "tapLogin":
                this.model.loginWithTapTap();
                return;
            case "yooZooAccountLogin":
                this.model.loginWithElvaNo();
                return;
            case "guest":
                this.model.loginAsGuest();
                return;
            case "dyLogin":
                this.model.loginWithDouYin();
                return;
            case "wxLogin":
                this.model.loginWithWeChat();
                return;
            case "next":
                // Phone and code are read from the model's login view at click time, not passed in
                // with the key.
                String phone = this.model.loginView.getPhone();
                String code = this.model.loginView.getCode();
                if (SdkCommonUtils.validatePhoneNumber(this.model.activity, phone) && !TextUtils.isEmpty(code)) {
                    // The code is passed first and the phone second.
                    this.model.verifyPhoneCode(code, phone);
                    return;
                }
                // A failed phone check or an empty code ends the click without starting login.
                return;
            default:
                return;
        }
    }
}
