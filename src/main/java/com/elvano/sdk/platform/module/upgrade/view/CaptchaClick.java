/*
 * Get-code button of BindMobileView: the typed phone, without spaces, goes to the listener once
 * checkPhone accepts it.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class CaptchaClick implements View.OnClickListener {
    final BindMobileView owner;
    final NextClickListener listener;

    CaptchaClick(BindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.phoneInput.getText().replace(" ", "");
        if (owner.checkPhone(phone)) {
            listener.onClick(phone);
        }
    }
}
