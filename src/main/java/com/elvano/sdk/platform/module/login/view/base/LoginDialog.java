/*
 * Mirrors the basic Dialog calls a model needs: its Window, confirm and cancel listeners, and show
 * and dismiss.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;
import android.view.Window;

/** 注销 / 退出确认弹窗 */
public interface LoginDialog {

    Window getWindow();

    void setConfirmListener(View.OnClickListener listener);

    void setCancelListener(View.OnClickListener listener);

    void show();

    void dismiss();
}
