/*
 * Decides whether a real-name account may log in, based on the anti-addiction query result. The
 * outcome goes to the AccountCallback held by the AccountStatusCallback that created this
 * listener.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.common.util.BalanceStore;
import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import java.util.List;

class RealNameResultListener implements OnChildFCMResultListener {
    final AccountStatusCallback outer;

    RealNameResultListener(AccountStatusCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, List<GuestModeFCMStatus> result) {
        if (success) {
            // Only the first entry is read, and result must be non-null when success is true.
            // Example: an empty list logs in. An entry with is_fcm 0 and is_adult 1 logs in and
            // also saves the current time as the adult check time for userKey. An entry with
            // is_fcm 1 shows the minor dialog and fails with -1.
            if (result.isEmpty() || result.get(0).getIs_fcm() != 1) {
                AccountManager.getInstance().loginState = 0;
                outer.callback.onLoginSuccess(null);
                if (!result.isEmpty() && result.get(0).getIs_adult() == 1) {
                    long time = System.currentTimeMillis();
                    BalanceStore.saveAdultCheckTime(outer.manager.context, outer.manager.userKey, time, true);
                }
            } else {
                //未成年提醒
                outer.manager.showMinorDialog();
                outer.callback.onLoginFailed(-1, "由于您是未成年人，根据国家防沉迷系统的要求，您在此时段无法进行游戏");
            }
        } else {
            outer.callback.onLoginFailed(-1, "网络错误");
        }
    }
}
