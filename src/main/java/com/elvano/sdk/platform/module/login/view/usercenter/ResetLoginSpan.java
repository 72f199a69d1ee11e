/*
 * Highlight of the words 重置登录 in LoginRecordView's hint, naming the reset button below. The text
 * carries no link movement, so the span only marks the words in the family's accent colour.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.text.style.ForegroundColorSpan;

class ResetLoginSpan extends ForegroundColorSpan {
    final LoginRecordView owner;

    ResetLoginSpan(LoginRecordView owner) {
        super(0xFF1F87FC);
        this.owner = owner;
    }
}
