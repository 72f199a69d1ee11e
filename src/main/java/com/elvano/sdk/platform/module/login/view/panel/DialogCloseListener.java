/*
 * Click handler that ticks the parent's agreement box and notifies its optional clickListener with
 * null. It then sends pendingPhone to singleDataListener and dismisses the dialog, in that order.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final PhoneLoginView parent;

    DialogCloseListener(PhoneLoginView view) {
        this.parent = view;
    }

    @Override
    public void onClick(View v) {
        parent.agreementView.setAgreed(true);
        if (parent.clickListener != null)
            parent.clickListener.onClick(null);
        parent.singleDataListener.onClick(parent.pendingPhone);
        parent.dialog.dismiss();
    }
}
