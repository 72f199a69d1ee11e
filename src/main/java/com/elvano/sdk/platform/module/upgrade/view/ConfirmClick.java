/*
 * Confirm button ("朕知道了") of SecurityNoticeView: runs the caller's SingleClickListener.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class ConfirmClick implements View.OnClickListener {
    final SecurityNoticeView owner;
    final SingleClickListener listener;

    ConfirmClick(SecurityNoticeView owner, SingleClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed: the click is then ignored instead of throwing, and the
        // listener gets no argument, so it cannot tell which view was clicked.
        if (listener != null) {
            listener.onClick();
        }
    }
}
