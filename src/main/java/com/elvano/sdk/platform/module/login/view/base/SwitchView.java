/*
 * Receives the name, ID-type label and card as ready strings, plus personal-center visibility and
 * a close listener.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 实名认证成功页 */
public interface SwitchView {

    void setPersonalCenterVisible(boolean visible);

    void setInfo(String name, String idTypeLabel, String card);

    void setCloseListener(View.OnClickListener listener);
}
