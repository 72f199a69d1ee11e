/*
 * Confirm button of LoginFormView's agreement dialog: ticks the agreement box, notifies the
 * secondary click listener with a null view when one is set, then closes the dialog.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final LoginFormView owner;

    DialogConfirmListener(LoginFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.agreementView.setAgreed(true);
        if (owner.secondaryClickListener != null) {
            owner.secondaryClickListener.onClick(null);
        }
        owner.loadingDialog.dismiss();
    }
}
