/*
 * Click listener that starts guest login on the shared SelectModelNew model, whichever view was
 * clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class GuestClickListener implements View.OnClickListener {

    final SelectModelNew model;

    GuestClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginAsGuest();
    }
}
