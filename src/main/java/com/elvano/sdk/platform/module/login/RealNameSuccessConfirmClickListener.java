/*
 * Confirm button on the real-name success page: every click calls PageTracker's close, then
 * finishes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.notice.PageTracker;

class RealNameSuccessConfirmClickListener implements View.OnClickListener {
    final RealNameSuccessModel model;

    RealNameSuccessConfirmClickListener(RealNameSuccessModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        PageTracker.getInstance().clear();
        this.model.activity.finish();
    }
}
