/*
 * Confirm handler for MobileLoginDialog's agreement prompt: passes owner.pendingPhone to
 * selectListener, calls dismissListener with a null view, ticks the agreement and closes the
 * prompt, skipping any callback that is null.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

    final MobileLoginDialog owner;

    DialogClickListener(MobileLoginDialog mobileLoginDialog) {
        owner = mobileLoginDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            owner.selectListener.onClick(owner.pendingPhone);
        }
        if (owner.dismissListener != null) {
            owner.dismissListener.onClick(null);
        }
        owner.agreementView.setAgreed(true);
        owner.dialog.dismiss();
    }
}
