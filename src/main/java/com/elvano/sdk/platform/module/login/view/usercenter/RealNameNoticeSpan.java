/*
 * Highlight of the real-name requirement in RealNameView's notice (characters 36 to 53). The text
 * carries no link movement, so the span only marks the words in the family's accent colour.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.text.style.ForegroundColorSpan;

class RealNameNoticeSpan extends ForegroundColorSpan {
    final RealNameView owner;

    RealNameNoticeSpan(RealNameView owner) {
        super(0xFF1F87FC);
        this.owner = owner;
    }
}
