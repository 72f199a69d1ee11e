/*
 * Consists only of listener setters, so nothing is read from or pushed into the view. Three kinds
 * are mixed: a no-argument SingleClickListener, SingleDataClickListener for entries that pass a
 * string, and View.OnClickListener for icons and buttons.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** 本机号码一键登录页 */
public interface PasswordView {

    /**
     * MobOneClickLoginListener is a SingleClickListener that calls the model's loginWithMob, which
     * matches this no-argument hook.
     */
    void setMobClickListener(SingleClickListener listener);

    void setQqDataClickListener(SingleDataClickListener listener);

    void setGuestDataClickListener(SingleDataClickListener listener);

    void setElvanoDataClickListener(SingleDataClickListener listener);

    void setMobileDataClickListener(SingleDataClickListener listener);

    void setWechatIconClickListener(View.OnClickListener listener);

    void setQqIconClickListener(View.OnClickListener listener);

    void setPhoneLoginClickListener(View.OnClickListener listener);

    void setGuestClickListener(View.OnClickListener listener);

    void setTapTapIconClickListener(View.OnClickListener listener);

    void setWechatClickListener(View.OnClickListener listener);

    void setDouyinIconClickListener(View.OnClickListener listener);

    void setOperatorLoginClickListener(View.OnClickListener listener);
}
