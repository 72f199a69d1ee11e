/*
 * Click listener that starts QQ login through the shared SelectModelNew model, whichever view was
 * clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {

    final SelectModelNew model;

    QqLoginClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithQQ();
    }
}
