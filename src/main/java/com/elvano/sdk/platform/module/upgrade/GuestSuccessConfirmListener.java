/*
 * Confirm handler of the guest-upgrade success page: it just finishes the model's activity, which
 * closes the page.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleClickListener;

/**
 * 游客升级成功页的确认：关闭页面。
 */
class GuestSuccessConfirmListener implements SingleClickListener {
    final UpgradeGuestSuccessModel model;

    GuestSuccessConfirmListener(UpgradeGuestSuccessModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        model.activity.finish();
    }
}
