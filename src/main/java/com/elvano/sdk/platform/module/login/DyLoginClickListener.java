/*
 * Click listener that starts DouYin login through the shared SelectModelNew model, whichever view
 * was clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class DyLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    DyLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithDouYin();
    }
}
