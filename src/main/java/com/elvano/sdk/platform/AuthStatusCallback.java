/*
 * Maps the pay-status lookup to an authentication result. A forbidden status gives -10011 with the
 * matching payTips text. Everything else gives 0 with an empty message, including a failed lookup.
 * A null callback is tolerated.
 */
package com.elvano.sdk.platform;

import com.elvano.sdk.platform.callback.OnAuthenticationCallback;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.notice.AccountManager;

class AuthStatusCallback implements AccountManager.PayStatusListener {

    final SdkManager manager;
    final OnAuthenticationCallback callback;

    AuthStatusCallback(SdkManager manager, OnAuthenticationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean isResult, FCMPayStatus payStatus) {
        if (isResult) {
            if (payStatus != null && payStatus.is_forbid == 1) {
                if (callback != null) {
                    // The tip is looked up by forbid_status exactly as in the payment gate.
                    callback.onResult(-10011, manager.payTips[payStatus.forbid_status]);
                }
                // Returning here keeps the success result from also being sent.
                return;
            }
            if (callback != null) {
                callback.onResult(0, "");
            }
        } else {
            if (callback != null) {
                callback.onResult(0, "");
            }
        }
    }
}
