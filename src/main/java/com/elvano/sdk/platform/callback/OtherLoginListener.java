/*
 * Invoked with no data when the user picks another login method.
 */
package com.elvano.sdk.platform.callback;

/**
 * 切换账号页: 改用其他方式登录.
 */
public interface OtherLoginListener {

    void onOtherLogin();
}
