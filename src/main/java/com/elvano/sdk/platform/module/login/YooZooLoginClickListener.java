/*
 * Click listener that starts the ElvaNo account login on the shared SelectModelNew model. The
 * clicked view is not used.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class YooZooLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    YooZooLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithElvaNo();
    }
}
