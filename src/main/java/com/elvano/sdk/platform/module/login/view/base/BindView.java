/*
 * Exposes an intercept-mode switch and a close-button listener to the owning model.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 实名拦截页 */
public interface BindView {

    void setInterceptMode();

    void setCloseClickListener(View.OnClickListener listener);
}
