/*
 * The login-policy words of MobileLoginDialog's agreement text. A tap passes the agreement box
 * state ("true"/"false") to the owner's loginDataListener, when one is set.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LoginPolicySpan extends ClickableSpan {
    final MobileLoginDialog owner;

    LoginPolicySpan(MobileLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if (owner.loginDataListener != null) {
            owner.loginDataListener.onClick(String.valueOf(owner.agreementView.isAgreed()));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFFED610F);
        ds.setUnderlineText(false);
    }
}
