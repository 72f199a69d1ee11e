/*
 * Login-error callback for the mobile model whose onError does nothing, so errors passed to it
 * change no state.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.onLoginErrorListener;

class MobileLoginErrorListener implements onLoginErrorListener {
    final MobileModel model;

    MobileLoginErrorListener(MobileModel model) {
        this.model = model;
    }

    @Override
    public void onError(int code, String message) {
    }
}
