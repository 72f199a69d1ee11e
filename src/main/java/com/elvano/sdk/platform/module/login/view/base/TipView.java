/*
 * Declares the real-name form: the model fills the ID-type choices, shows notices with a duration,
 * sets guest tips, toggles the close and extra buttons and wires their listeners. The submit
 * listener can come through setSubRealListener or through bindSubRealListener, which also takes a
 * Context.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;

/** 实名认证页 */
public interface TipView {

    void setIdTypes(String[] types);

    void setNotice(String message, int duration);

    void showNotice(String message, int duration, boolean show);

    void setSubRealListener(SubRealListener listener);

    void bindSubRealListener(Context context, SubRealListener listener);

    /** 切换账号 (also the back listener). */
    void setCloseClickListener(View.OnClickListener listener);

    void setCloseButtonVisible(boolean visible);

    void setExtraButtonVisible(boolean visible);

    void setExtraButtonClickListener(View.OnClickListener listener);

    void setGuestTips(String tips);

    void bindNotice(TextView textView, String text);
}
