/*
 * Contract for the guest phone-binding page: callers set the phone and description, register the
 * get-code, next and keyboard listeners, call startCountdown after a send, and use checkPhone to
 * validate a number.
 */
package com.elvano.sdk.platform.module.upgrade.view.base;

import android.app.Activity;

import com.elvano.sdk.platform.callback.NextClickListener;

/** 游客账号绑定手机页 */
public interface DownloadView {

    void setMobile(String mobile);

    void setDescription(String description);

    void setBackVisible(boolean visible);

    void setImeNextListener(Activity activity, NextClickListener listener);

    /** Get-code button. */
    void setActionListener(NextClickListener listener);

    void setNextListener(NextClickListener listener);

    /** Called after a code was sent: starts the countdown. */
    void startCountdown();

    boolean checkPhone(String phone);
}
