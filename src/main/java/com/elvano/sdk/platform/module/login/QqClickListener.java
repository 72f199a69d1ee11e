/*
 * QQ button of the more-login-methods page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * Delegates wholly to the model's loginWithQQ; the only state it holds is the model reference set
 * in the constructor.
 */
class QqClickListener implements View.OnClickListener {

    final LoginModeMoreModel model;

    QqClickListener(LoginModeMoreModel loginModeMoreModel) {
        this.model = loginModeMoreModel;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithQQ();
    }
}
