/*
 * Payment gate run after the pay-status lookup. If the lookup succeeded and is_forbid is 1, it
 * shows the tip from manager.payTips for forbid_status and starts no payment. In every other case
 * the payment proceeds: status null, not forbidden, or the lookup itself failed. The order
 * parameters and PayCallback captured at construction are passed unchanged to PayProcessor.pay.
 */
package com.elvano.sdk.platform;

import android.content.Context;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PayProcessor;

class ForbidPayCallback implements AccountManager.PayStatusListener {
    final SdkManager manager;
    final Context context;
    final String extInfo;
    final String orderId;
    final String username;
    final String serverId;
    final String roleId;
    final PayCallback callback;

    ForbidPayCallback(SdkManager manager, Context context, String extInfo, String orderId, String username, String serverId, String roleId, PayCallback callback) {
        this.manager = manager;
        this.context = context;
        this.extInfo = extInfo;
        this.orderId = orderId;
        this.username = username;
        this.serverId = serverId;
        this.roleId = roleId;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean isResult, FCMPayStatus payStatus) {
        if (isResult) {
            // is_forbid 为 1 表示禁止支付
            if (payStatus != null && payStatus.is_forbid == 1) {
                try {
                    // forbid_status indexes payTips, so forbid_status 2 shows payTips[2]. An index
                    // outside the array throws, the error is only logged, and neither payment nor
                    // the callback is triggered.
                    ToastUtils.show(context, manager.payTips[payStatus.forbid_status]);
                } catch (Exception e) {
                    Logger.error("onResult: " + e.toString());
                }
            } else {
                PayProcessor.pay(context, extInfo, orderId, username,
                    serverId, roleId, callback);
            }
        } else {
            // A failed status lookup does not block payment; it goes through the same pay call as
            // the not-forbidden case.
            PayProcessor.pay(context, extInfo, orderId, username,
                serverId, roleId, callback);
        }
    }
}
