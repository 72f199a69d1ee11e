package com.elvano.sdk.platform.module.login.view.base;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** 手机号验证码登录页（带第三方登录图标栏） */
public interface LoginSwitchView {

    /** 快速体验 */
    void setGuestVisible(boolean visible);

    void setMobileNumber(String mobile);

    String getPhone();

    String getCode();

    /** Called after a code was sent: marks it sent and starts the countdown. */
    void startCountdown();

    /** Login button: onClick(code, phone). */
    void setNextClickListener(NextClickListener listener);

    /** Get-code button: onClick(phone). */
    void setNextCodeListener(NextClickListener listener);

    /** Receives the pending phone when the agreement dialog is confirmed. */
    void setSendCodeListener(SingleDataClickListener listener);

    /** Agreement link 1. */
    void setGuestSingleClickListener(SingleDataClickListener listener);

    /** Agreement link 2. */
    void setPhoneSingleClickListener(SingleDataClickListener listener);

    void setElvanoLoginClickListener(View.OnClickListener listener);

    void setElvanoClickListener(View.OnClickListener listener);

    void setMobileClickListener(View.OnClickListener listener);

    void setExtraClickListener(View.OnClickListener listener);

    void setGuestClickListener(View.OnClickListener listener);

    void setWeChatClickListener(View.OnClickListener listener);

    void setQqClickListener(View.OnClickListener listener);

    void setTapTapClickListener(View.OnClickListener listener);

    void setDouYinClickListener(View.OnClickListener listener);

    void setAccountListVisible(boolean visible);

    void setNextAction(Activity activity, NextClickListener listener);

    boolean checkAgreed(String phone);

    void checkThirdLoginOptions();
}
