/*
 * Submit button of RealNameView: reads the typed name and ID-card number and hands them to the
 * SubRealListener with ID type 1 (the resident ID card, the only type the form offers). The
 * listener validates them.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

class SubmitClickListener implements View.OnClickListener {
    final RealNameView owner;
    final SubRealListener listener;

    SubmitClickListener(RealNameView owner, SubRealListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(owner.nameInput.getInputText().trim(), 1, owner.idInput.getInputText().trim());
        }
    }
}
