/*
 * Contract for the page that binds a new phone: send-code, next and keyboard handlers, all taking
 * a ClickCallResultListener, plus the code countdown.
 */
package com.elvano.sdk.platform.module.upgrade.view.base;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ClickCallResultListener;

/** 换绑新手机号页 */
public interface ProgressView {

    void setSendCodeListener(ClickCallResultListener listener);

    void setNextListener(ClickCallResultListener listener);

    void setImeNextListener(Activity activity, ClickCallResultListener listener);

    void startCountdown();
}
