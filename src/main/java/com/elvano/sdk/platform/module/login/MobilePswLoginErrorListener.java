/*
 * Error callback for password login. For code 15 only, it puts the account text last stored on the
 * model back into the password view; all other codes are ignored.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.onLoginErrorListener;

class MobilePswLoginErrorListener implements onLoginErrorListener {
    final MobilePswModel model;

    MobilePswLoginErrorListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onError(int code, String message) {
        // accountText is updated only when a non-empty account was submitted, so it may hold an
        // earlier entry.
        if (code == 15) {
            this.model.pswView.setAccountText(this.model.accountText);
        }

    }
}
