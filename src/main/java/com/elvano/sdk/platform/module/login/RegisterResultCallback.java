/*
 * Bridges guest registration to login: a registered user is logged in straight away with the
 * caller's AccountCallback, and a failed registration closes the loading dialog and passes its
 * error code and message to that callback.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.User;

class RegisterResultCallback extends ResultCallback<User> {
    final LoginManager loginManager;
    final AccountCallback callback;
    final Context context;

    RegisterResultCallback(LoginManager loginManager, AccountCallback callback, Context context) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onError(errorCode);
        loginManager.dismissLoading();
        if (callback != null) {
            callback.onLoginFailed(errorCode, msg);
        }
    }

    @Override
    public void onSuccess(User obj) {
        // The dialog is left open here; login updates its message.
        loginManager.login(context, obj, callback);
    }
}
