/*
 * Declares the account register screen's bindings: user-terms and privacy-policy click listeners,
 * done-key and submit RegisterListener callbacks, a setter to prefill the account, and a
 * no-argument account validity check.
 */
package com.elvano.sdk.platform.module.regist.phone.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.RegisterListener;

public interface RegisterActions {

    void setUserTermsListener(View.OnClickListener l);

    void bindNextAction(Activity activity, final RegisterListener listener);

    void setSubmitListener(final RegisterListener listener);

    void setPrivacyListener(View.OnClickListener l);

    void setAccount(String account);

    boolean isAccountValid();
}
