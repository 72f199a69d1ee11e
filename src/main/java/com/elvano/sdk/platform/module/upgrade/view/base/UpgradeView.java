package com.elvano.sdk.platform.module.upgrade.view.base;

import android.view.View;

/** 账号保护提示页 */
public interface UpgradeView {

    void setBackVisible(boolean visible);

    void setMobile(String mobile);

    void setActionListener(View.OnClickListener listener);

    /** "修改密码": the password reset by an SMS code to the bound phone. */
    void setContinueListener(View.OnClickListener listener);
}
