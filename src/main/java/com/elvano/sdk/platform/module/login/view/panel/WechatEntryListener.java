/*
 * Click on the bar's WeChat entry of PhoneLoginView, passed on to the listener given to
 * setWeChatClickListener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class WechatEntryListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    WechatEntryListener(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
