/*
 * Declares the phone and password login page: the model sets the mobile, reads and writes the
 * account text, enables the switch, and attaches the password, login and register listeners.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.MobilePswClickListener;

/** 手机号密码登录页 */
public interface LoginTipView {

    void setMobile(String mobile);

    String getAccountText();

    void setAccountText(String text);

    void setSwitchEnabled(boolean enabled);

    void setPswClickListener(MobilePswClickListener listener);

    void setLoginClickListener(View.OnClickListener listener);

    void setRegisterClickListener(View.OnClickListener listener);
}
