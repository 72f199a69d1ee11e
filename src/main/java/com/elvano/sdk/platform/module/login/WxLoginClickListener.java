/*
 * Click listener that starts WeChat login through the shared SelectModelNew model, whichever view
 * was clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class WxLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    WxLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithWeChat();
    }
}
