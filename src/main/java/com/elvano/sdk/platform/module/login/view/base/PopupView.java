package com.elvano.sdk.platform.module.login.view.base;

/** 排队等待页 */
public interface PopupView {

    /** e.g. "4s"; the view appends "后可继续登录". */
    void setCountdown(String countdown);

    void release();
}
