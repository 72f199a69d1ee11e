/*
 * Receives the Accounts entry to remove from the switch-account list.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Accounts;

/**
 * 切换账号页: 删除显示的账号.
 */
public interface DeleteFillListener {

    void onDeleteFill(Accounts account);
}
