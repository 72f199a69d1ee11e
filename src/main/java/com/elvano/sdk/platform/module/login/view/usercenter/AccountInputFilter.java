/*
 * Input filter shared by AccountLoginView's account and password fields. Spaces, double quotes and
 * single quotes are dropped as they are typed or pasted (validateInput rejects them in a password),
 * and a toast says why.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.elvano.sdk.platform.common.util.ToastUtils;

class AccountInputFilter implements InputFilter {
    final AccountLoginView owner;
    final Context context;

    AccountInputFilter(AccountLoginView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isWhitespace(c) && c != '"' && c != '\'') {
                kept.append(c);
            }
        }
        // null keeps the source unchanged.
        if (kept.length() == end - start) {
            return null;
        }
        ToastUtils.show(context, "不能输入空格键、双引号、单引号");
        return kept.toString();
    }
}
