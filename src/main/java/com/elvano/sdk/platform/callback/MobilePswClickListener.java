/*
 * All three hooks have empty defaults, so implementers override only the actions their page uses.
 */
package com.elvano.sdk.platform.callback;

/**
 * 手机号密码登录页的操作.
 */
public interface MobilePswClickListener {

    default void onClick(String first, String second, String account) {
    }

    default void onKeyPwd(String password) {
    }

    default void onSwitchLogin() {
    }
}
