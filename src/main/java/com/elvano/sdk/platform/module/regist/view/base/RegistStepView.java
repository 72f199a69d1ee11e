/*
 * Contract a phone registration step page fulfils, so its caller can prefill the mobile, attach
 * the get-code, next and keyboard handlers, and check a phone number.
 */
package com.elvano.sdk.platform.module.regist.view.base;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;

/** 手机号注册页 */
public interface RegistStepView {

    void setMobile(String mobile);

    void setCaptchaListener(ClickCallResultListener listener);

    void setNextListener(NextClickListener listener);

    /** Called after a code was sent. */
    void onCodeSent();

    void bindEditorAction(Activity activity, NextClickListener listener);

    boolean validatePhone(String phone);
}
