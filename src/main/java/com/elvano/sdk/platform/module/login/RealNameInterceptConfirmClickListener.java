/*
 * Confirm button of the real-name intercept page: it logs a confirm click and finishes the
 * activity without calling AccountManager or changing any state.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;

class RealNameInterceptConfirmClickListener implements View.OnClickListener {
    final RealNameInterceptModel model;

    RealNameInterceptConfirmClickListener(RealNameInterceptModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().report("ConfirmFcm", "点击确认防沉迷按钮", "11.3.2");
        this.model.sdkActivity.finish();
    }
}
