/*
 * Declares only close and confirm click hooks, so no scan data passes through this interface.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 扫码登录确认页 */
public interface QRLoginLayout {

    void setCloseClickListener(View.OnClickListener listener);

    void setConfirmClickListener(View.OnClickListener listener);
}
