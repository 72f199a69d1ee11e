/*
 * Second agreement link of PhoneLoginView's agreement box. The listener gets the agreement box
 * state as "true" or "false", which is what the models' privacy listeners test before they report
 * the click.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class AgreementPrivacyListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final SingleDataClickListener listener;

    AgreementPrivacyListener(PhoneLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(String.valueOf(owner.agreementView.isAgreed()));
        }
    }
}
