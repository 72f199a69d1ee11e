/*
 * Contract for the upgrade-success notice: show the new account and register the confirm handler.
 */
package com.elvano.sdk.platform.module.upgrade.view.base;

import com.elvano.sdk.platform.callback.SingleClickListener;

/** 游客升级成功提示 */
public interface InstallView {

    void setAccount(String account);

    void setConfirmListener(SingleClickListener listener);
}
