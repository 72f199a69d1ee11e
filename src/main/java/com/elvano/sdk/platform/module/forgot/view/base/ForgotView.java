/*
 * Contract for the page shown when an account has no bound phone: it displays the account and
 * service number and takes the call handler.
 */
package com.elvano.sdk.platform.module.forgot.view.base;

import com.elvano.sdk.platform.callback.CallListener;

/** 找回密码：未绑定手机，联系客服 */
public interface ForgotView {

    void setAccount(String account);

    void setServicePhone(String phone);

    void setCallListener(CallListener listener);
}
