/*
 * Forwards each click on the send-code button to the wrapped listener unchanged.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

class ClickDelegate implements View.OnClickListener {

    final MobileUpgradeView owner;
    final View.OnClickListener listener;

    ClickDelegate(MobileUpgradeView view, View.OnClickListener listener) {
        this.owner = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
