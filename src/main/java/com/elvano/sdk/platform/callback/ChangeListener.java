/*
 * Receives the Accounts entry the user selected to log in with.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Accounts;

/**
 * 切换账号页: 用所选的账号登录.
 */
public interface ChangeListener {

    void onChange(Accounts account);
}
