/*
 * Declares what the change-mobile screen offers its caller: showing the masked phone, wiring the
 * resend, next and keyboard actions, and starting or stopping the captcha countdown.
 * ChangeMobileView implements it.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface ChangeMobileContract {

    public abstract void cancelCaptchaCountdown();

    public abstract void setPhoneText(String mask);

    public abstract void setResendListener(View.OnClickListener listener);

    public abstract void setNextListener(NextClickListener listener);

    public abstract void setPhoneImeListener(Activity activity, NextClickListener listener);

    public abstract void startCaptchaCountdown(View.OnClickListener listener);

}
