/*
 * Declares what the change-mobile screen offers its caller: showing the masked phone, wiring the
 * get-code, next, keyboard and no-SMS actions, and starting the captcha countdown.
 * ChangeMobileView implements it.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface ChangeMobileContract {

    public abstract void startCountdown();

    public abstract void setMobile(String mask);

    public abstract void setExtraClickListener(View.OnClickListener listener);

    public abstract void setNextListener(NextClickListener listener);

    public abstract void setImeNextListener(Activity activity, NextClickListener listener);

    public abstract void setSendCodeListener(View.OnClickListener listener);

}
