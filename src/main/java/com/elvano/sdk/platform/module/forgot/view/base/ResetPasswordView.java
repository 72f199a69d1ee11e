/*
 * Contract for a new-password page, through which the account is shown, a checked password is
 * handed to the submit and done handlers, and the submit label can be changed.
 */
package com.elvano.sdk.platform.module.forgot.view.base;

import com.elvano.sdk.platform.callback.ButtonClickListener;

/** 设置新密码页 */
public interface ResetPasswordView {

    void setMobile(String mobile);

    void setSubmitListener(ButtonClickListener listener);

    /** Keyboard done action. */
    void setConfirmListener(ButtonClickListener listener);

    boolean isPasswordValid();

    boolean isAllDigits(String text);

    void setButtonText(String text);
}
