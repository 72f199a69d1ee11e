/*
 * Declares four View click hooks: back, cancel, confirm and resend. ResendClickListener, built for
 * AccountDeleteModel, opens the deletion details page.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 账号注销（冷静期）页 */
public interface LoginView {

    void setBackListener(View.OnClickListener listener);

    void setCancelListener(View.OnClickListener listener);

    void setConfirmListener(View.OnClickListener listener);

    void setResendListener(View.OnClickListener listener);
}
