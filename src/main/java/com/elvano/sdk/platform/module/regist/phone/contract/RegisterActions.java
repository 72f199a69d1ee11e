/*
 * Declares the register screen's bindings: captcha and resend click listeners, next and submit
 * RegisterListener callbacks, a setter to prefill the phone number, and a no-argument phone
 * validity check.
 */
package com.elvano.sdk.platform.module.regist.phone.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.RegisterListener;

public interface RegisterActions {

    void setCaptchaClickListener(View.OnClickListener l);

    void bindNextAction(Activity activity, final RegisterListener listener);

    void setSubmitListener(final RegisterListener listener);

    void setResendListener(View.OnClickListener l);

    void setPhoneNumber(String phone);

    boolean isPhoneValid();
}
