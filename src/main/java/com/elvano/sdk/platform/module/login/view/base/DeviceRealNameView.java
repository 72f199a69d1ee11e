/*
 * Declares a required flag, a submit listener and a back listener for the device real-name page.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

/** 设备实名验证页 */
public interface DeviceRealNameView {

    void setRealNameRequired(boolean required);

    void setRealNameListener(SubRealListener listener);

    void setBackListener(View.OnClickListener listener);
}
