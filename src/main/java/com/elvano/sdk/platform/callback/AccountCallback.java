/*
 * Login outcome hooks: success with AuthInfo, failure with a code and message, and logout.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录结果回调 (游戏方实现).
 */
public interface AccountCallback {

    void onLoginSuccess(AuthInfo authInfo);

    void onLoginFailed(int code, String msg);

    void onLogoutSuccess();
}
