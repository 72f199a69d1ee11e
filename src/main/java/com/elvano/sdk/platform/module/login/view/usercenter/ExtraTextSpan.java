/*
 * The operator-terms part of PhoneLoginView's agreement text. A tap passes the agreement box state
 * ("true"/"false") to the owner's verifyListener, when one is set.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ExtraTextSpan extends ClickableSpan {
    final PhoneLoginView owner;

    ExtraTextSpan(PhoneLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if (owner.verifyListener != null) {
            owner.verifyListener.onClick(String.valueOf(owner.agreementCheck.isAgreed()));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF1F87FC);
        ds.setUnderlineText(false);
    }
}
