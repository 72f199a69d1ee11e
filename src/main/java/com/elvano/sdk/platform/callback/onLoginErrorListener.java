package com.elvano.sdk.platform.callback;

/**
 * 登录失败. 调用方调 onError(code, msg); 实现方覆盖 onError 或 onLoginError(msg).
 */
public interface onLoginErrorListener {

    default void onError(int code, String msg) {
        onLoginError(msg);
    }

    default void onLoginError(String msg) {
    }
}
