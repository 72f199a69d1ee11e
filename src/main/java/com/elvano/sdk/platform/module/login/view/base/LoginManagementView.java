/*
 * Declares the device login records page: a model hands it LoginLogEntity records to show, sets
 * one button's visibility and attaches the back and reset listeners.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.entity.LoginLogEntity;

import java.util.List;

/** 登录管理（设备登录记录） */
public interface LoginManagementView {

    void showLoginLogs(List<LoginLogEntity> records);

    /** Back button visibility. */
    void setResetVisible(boolean visible);

    /** Back listener. */
    void setCloseListener(View.OnClickListener listener);

    /** "重置登录" */
    void setResetListener(View.OnClickListener listener);
}
