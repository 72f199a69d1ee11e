/*
 * Two hooks without arguments: one for a third-party login succeeding, one for it failing.
 */
package com.elvano.sdk.platform.callback;

/**
 * 第三方登录结果.
 */
public interface onThirdLoginListener {

    void onSuccess();

    void onFail();
}
