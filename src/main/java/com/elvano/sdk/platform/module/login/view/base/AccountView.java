package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** 账号密码登录页 */
public interface AccountView {

    void setLoginBack(boolean enabled);

    /** true hides the account input and shows the "即将登录" tip instead. */
    void setSwitchVisible(Boolean shown);

    void setCloseListener(View.OnClickListener listener);

    /** Agreement link 1 (checkbox text and agreement dialog). */
    void setSelectListener(SingleDataClickListener listener);

    /** Agreement link 2 (checkbox text and agreement dialog). */
    void setDeleteListener(SingleDataClickListener listener);

    void setSwitchListener(View.OnClickListener listener);

    void setHelpListener(View.OnClickListener listener);

    void setLoginListener(LoginListener loginListener);

    String getAccountTag();

    void setAccountTip(String tip);

    boolean validateInput();

    void showHint(String message);

    void setAccount(String account);
}
