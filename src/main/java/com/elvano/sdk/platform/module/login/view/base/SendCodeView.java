package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

/** 短信验证码页（SendCodeModel 使用） */
public interface SendCodeView {

    void setTip(String tip);

    void setSwitchEnabled(boolean enabled);

    void setSwitchText(String text);

    void setBackEnabled(boolean enabled);

    void setMobile(String mobile);

    /** Get-code button. */
    void setSendCodeListener(View.OnClickListener listener);

    /** Verify button: onClick(code). */
    void setVerifyListener(NextClickListener listener);

    /** The switch link (e.g. to password login). */
    void setSwitchListener(View.OnClickListener listener);

    /** Called after a code was sent. */
    void startCountdown();
}
