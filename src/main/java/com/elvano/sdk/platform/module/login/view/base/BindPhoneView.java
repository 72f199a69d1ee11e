package com.elvano.sdk.platform.module.login.view.base;

/** 自动登录提示框（正在登录...） */
public interface BindPhoneView {

    void setUsername(String username);

    /** Shows or hides the account label. */
    void setEditable(boolean editable);
}
