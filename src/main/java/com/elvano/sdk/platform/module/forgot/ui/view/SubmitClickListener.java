/*
 * Passes a tap on the next button to the listener, captcha text first and phone text second, both
 * read from the layout at click time.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class SubmitClickListener implements View.OnClickListener {
    final AccountStepLayout layout;
    final NextClickListener listener;

    SubmitClickListener(AccountStepLayout layout, NextClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(this.layout.captchaInput.getText(), this.layout.phoneInput.getText());
    }
}
