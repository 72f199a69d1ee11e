/*
 * Click listener that starts TapTap login through the shared SelectModelNew model, whichever view
 * was clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class TapLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    TapLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithTapTap();
    }
}
