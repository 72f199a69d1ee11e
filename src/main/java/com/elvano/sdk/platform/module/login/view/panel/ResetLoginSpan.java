/*
 * Highlight of the words 重置登录 in LoginRecordPanel's hint, naming the reset button below. The text
 * carries no link movement, so the span only marks the words in the family's accent colour.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.text.style.ForegroundColorSpan;

class ResetLoginSpan extends ForegroundColorSpan {
    final LoginRecordPanel owner;

    ResetLoginSpan(LoginRecordPanel owner) {
        super(0xFFED610F);
        this.owner = owner;
    }
}
