/*
 * Highlight of the real-name requirement in RealNameView's notice (characters 36 to 53). The text
 * carries no link movement, so the span only marks the words in the family's accent colour.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.text.style.ForegroundColorSpan;

class PrivacySpan extends ForegroundColorSpan {
    final RealNameView owner;

    PrivacySpan(RealNameView owner) {
        super(0xFFED610F);
        this.owner = owner;
    }
}
