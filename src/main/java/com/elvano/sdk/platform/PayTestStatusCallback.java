/*
 * Turns the pay-status lookup into a forbid code for manager.payTestFactory. For example,
 * is_forbid 1 with forbid_status 3 passes 3. A failed lookup, a null status or is_forbid other
 * than 1 passes 0.
 */
package com.elvano.sdk.platform;

import android.content.Context;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.notice.AccountManager;

class PayTestStatusCallback implements AccountManager.PayStatusListener {

    final SdkManager manager;
    final Context context;
    final String money;
    final PayCallback callback;

    PayTestStatusCallback(SdkManager manager, Context context, String money, PayCallback callback) {
        this.manager = manager;
        this.context = context;
        this.money = money;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean isResult, FCMPayStatus payStatus) {
        if (isResult && payStatus != null && payStatus.is_forbid == 1) {
            manager.payTestFactory(context, money, payStatus.forbid_status, callback);
        } else {
            manager.payTestFactory(context, money, 0, callback);
        }
    }
}
