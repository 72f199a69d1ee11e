/*
 * Click handler that switches the manager to mode 0 on its app context and then dismisses the
 * loading dialog.
 */
package com.elvano.sdk.platform.notice;

import android.view.View;

import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;

class DismissClickListener implements View.OnClickListener {
    final AccountManager manager;
    final LoadingDialog dialog;
    
    DismissClickListener(final AccountManager manager, final LoadingDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // The mode is switched before the dialog is dismissed.
        this.manager.showLogin(this.manager.context, 0);
        this.dialog.dismiss();
    }
}
