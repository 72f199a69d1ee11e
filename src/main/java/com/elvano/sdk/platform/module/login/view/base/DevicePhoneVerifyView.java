package com.elvano.sdk.platform.module.login.view.base;

import com.elvano.sdk.platform.callback.NextClickListener;

/** 设备手机号验证页 */
public interface DevicePhoneVerifyView {

    void setNumberEditable(boolean editable);

    void setPhone(String phone);

    /** Get-code button: onClick(phone). */
    void setSendCodeListener(NextClickListener listener);

    void setNextListener(NextClickListener listener);

    /** Confirm button: onClick(code, phone). */
    void setConfirmListener(NextClickListener listener);

    /** Called after a code was sent. */
    void refresh();
}
