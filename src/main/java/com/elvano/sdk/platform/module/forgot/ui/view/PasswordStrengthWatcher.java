/*
 * Keeps the password strength panel in step with what is typed. On each change it reads the full
 * text from the input. When there is text, it hides the rule hint, shows the panel, and picks the
 * label, colour, advice and bar level from SdkCommonUtils.getPasswordStrength. It writes into
 * views built by ResetPasswordLayout and toggles that layout's ruleHint and strengthLayout fields.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;

class PasswordStrengthWatcher implements TextWatcher {
    final ResetPasswordLayout layout;
    final InputItemView passwordInput;
    /**
     * Holds the latest text; it is overwritten on each change and used only inside onTextChanged.
     */
    private String password;
    final TextView strengthText;
    final TextView hintText;
    final PasswordStrengthBar strengthBar;

    PasswordStrengthWatcher(ResetPasswordLayout layout, InputItemView passwordInput, TextView strengthText, TextView hintText, PasswordStrengthBar strengthBar) {
        this.layout = layout;
        this.passwordInput = passwordInput;
        this.strengthText = strengthText;
        this.hintText = hintText;
        this.strengthBar = strengthBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's whole text instead of s, so the result does not depend on which part
        // was edited.
        this.password = this.passwordInput.getText();
        // Clearing the field brings back the rule hint and hides the panel, whose last text stays
        // until it shows again.
        if(TextUtils.isEmpty(this.password)) {
            this.layout.ruleHint.setVisibility(View.VISIBLE);
            this.layout.strengthLayout.setVisibility(View.GONE);
        } else {
            this.layout.ruleHint.setVisibility(View.GONE);
            this.layout.strengthLayout.setVisibility(View.VISIBLE);
            SpannableString text;
            // getPasswordStrength is called again in each branch, and a result other than 1, 2 or
            // 3 leaves what the previous edit set. Indexes 5 to 6 colour only the level character,
            // and the negative ints are packed ARGB colours, one per level.
            if(SdkCommonUtils.getPasswordStrength(this.password) == 1) {
                text = new SpannableString("密码强度：弱");
                ForegroundColorSpan weakColor = new ForegroundColorSpan(-705219);
                text.setSpan(weakColor, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.strengthText.setText(text);
                this.hintText.setText("（试试字母、数字、符号混搭）");
                this.strengthBar.setLevel(1);
            } else if(SdkCommonUtils.getPasswordStrength(this.password) == 2) {
                text = new SpannableString("密码强度：中");
                ForegroundColorSpan mediumColor = new ForegroundColorSpan(-20974);
                text.setSpan(mediumColor, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.strengthText.setText(text);
                this.hintText.setText("（试试字母、数字、符号混搭）");
                this.strengthBar.setLevel(2);
            } else if(SdkCommonUtils.getPasswordStrength(this.password) == 3) {
                text = new SpannableString("密码强度：强");
                ForegroundColorSpan strongColor = new ForegroundColorSpan(-14367346);
                text.setSpan(strongColor, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.strengthText.setText(text);
                // Only the strong level replaces the advice with a reminder to remember the
                // password.
                hintText.setText("（请牢记您的密码）");
                this.strengthBar.setLevel(3);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
