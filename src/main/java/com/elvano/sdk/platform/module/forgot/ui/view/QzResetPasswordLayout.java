/*
 * The Qz twin of ResetPasswordLayout, the new-password step (ForgotSetPwdModel): the account the
 * password is set for (an all-digit account is shown masked), the password field with its show/hide
 * toggle, the rule hint and the submit button. Submit and the done key hand the password to their
 * ButtonClickListener once isPasswordValid accepts it. The close event goes to BaseView; the back
 * event is reported here before the back action runs.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.module.forgot.view.base.ResetPasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds its content in createView and is driven through ResetPasswordView; the back click is
 * routed through onBackClicked, so the back event report and the back action stay in one place.
 */
public class QzResetPasswordLayout extends BaseView implements ResetPasswordView {

    /**
     * Read by both the submit and done handlers and by isPasswordValid; the show/hide toggle
     * changes its EditText input type in place.
     */
    InputFieldView passwordInput;
    /**
     * Created in createView, so setMobile only works once the content has been built.
     */
    private TextView accountTip;
    private QzXButton submitButton;
    /**
     * 4 for ForgotCaptchaModel and 2 otherwise, as in the Yz6 twin: the last argument of every
     * password failure report.
     */
    private final int reportType;
    /**
     * Back event code, text and tag; when backText is null, onBackClicked sends no report.
     */
    private final int backCode;
    private final String backText;
    private final String backTag;
    /**
     * Set through the overridden setBackListener; while it is null, back falls through to the
     * Activity's back press.
     */
    private View.OnClickListener backListener;

    public QzResetPasswordLayout(Context context, String className, int backCode, String backText,
                                 String backTag, int closeCode, String closeText, String closeTag) {
        super(context, closeCode, closeText, closeTag);
        // Exact full-name match, so any other caller, including a null className, gives 2.
        reportType = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(className) ? 4 : 2;
        this.backCode = backCode;
        this.backText = backText;
        this.backTag = backTag;
        // Has to call super, because this class overrides setBackListener to only store the
        // listener; without this call BaseView would never reach onBackClicked.
        super.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }

    /**
     * Reports first and then acts. If there is no listener and the context is not an Activity, the
     * report is the only effect.
     */
    private void onBackClicked(View v) {
        if (backText != null) {
            LoginEventReporter.reportModeEvent(getContext(), backCode, backText, backTag);
        }
        if (backListener != null) {
            backListener.onClick(v);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    /**
     * Deliberately not passed to BaseView, so a caller's listener cannot replace the reporting
     * wrapper set in the constructor.
     */
    @Override
    public void setBackListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    @Override
    protected View createView(Context context, String... args) {
        // The title and back arrow are set on the BaseView frame; the returned LinearLayout holds
        // only the account line, the password field, the hint and the button.
        setBackVisible(true);
        setTitle("设置密码");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        accountTip = new TextView(context);
        accountTip.setTextColor(0xFF313131);
        accountTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        accountTip.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(accountTip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        passwordInput = new InputFieldView(context, 0);
        passwordInput.setPasswordMode(true);
        passwordInput.setLeftIcon(context, ImageNames.passwordIcon());
        passwordInput.setHint("请输入密码");
        passwordInput.setToggleIcons(context, ImageNames.passwordShowIcon(), ImageNames.passwordHideIcon(),
                new InputItemView.VisibilityToggleListener() {
                    @Override
                    public void onVisibilityChanged(int state) {
                        // 1: the password is shown as typed.
                        passwordInput.getEditText().setInputType(state == 1
                                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Puts the cursor back at the end after the input type changes, so the
                        // user keeps typing where they left off.
                        passwordInput.getEditText().setSelection(passwordInput.getEditText().length());
                    }
                });
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordParams.topMargin = DensityUtils.dip2px(context, 20);
        layout.addView(passwordInput, passwordParams);

        TextView ruleHint = new TextView(context);
        ruleHint.setTextColor(0xFF9B9B9B);
        ruleHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        ruleHint.setText("8-20个字符，包含大小写字母和数字，不含空格和单双引号");
        LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ruleParams.topMargin = DensityUtils.dip2px(context, 7);
        ruleParams.leftMargin = DensityUtils.dip2px(context, 24);
        layout.addView(ruleHint, ruleParams);

        submitButton = new QzXButton(context);
        submitButton.setButtonStyle(0);
        submitButton.setText("修改密码");
        // A fixed 282 by 40 dp button, centred, rather than full width like the field above it.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(submitButton, buttonParams);
        return layout;
    }

    @Override
    public void setMobile(String tipHint) {
        // An all-digit account of 11 digits is masked, for example 13812345678 becomes
        // 138******78. A shorter digit string does not match and stays as it is, and an empty
        // string also counts as all digits.
        if (isAllDigits(tipHint)) {
            Matcher matcher = Pattern.compile("(\\d{3})\\d{6}(\\d{2})").matcher(tipHint);
            tipHint = matcher.replaceAll("$1******$2");
        }
        SpannableString ss = new SpannableString(String.format("正在设置账号 %1$s 的密码", tipHint));
        // The prefix 正在设置账号 takes indices 0 to 5, so the span starts at the space at 6 and ends
        // just after the account; an 11-character masked account gives a span of 6 to 18.
        ss.setSpan(new ForegroundColorSpan(0xFF1F87FC), 6, 7 + tipHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        accountTip.setText(ss);
    }

    @Override
    public void setSubmitListener(final ButtonClickListener listener) {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check fails, isPasswordValid has already shown the toast and sent the
                // report, so the listener only ever receives a password that passed.
                if (isPasswordValid()) {
                    listener.onClick(passwordInput.getText());
                }
            }
        });
    }

    @Override
    public void setConfirmListener(final ButtonClickListener listener) {
        // The field's keyboard action is set to done here, so this listener must be set for the
        // done key to submit.
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isPasswordValid()) {
                    listener.onClick(passwordInput.getText());
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // of done still runs after the check.
                return false;
            }
        });
    }

    @Override
    public boolean isPasswordValid() {
        // The checks run in order (empty, shorter than 6, then space or quote) and the first
        // failure returns, so each attempt gives one toast and one report; for example "ab c"
        // fails on length before the space is checked.
        if (passwordInput.getEditText().length() <= 0) {
            ToastUtils.show(getContext(), "请输入登录密码");
            // Every failure report uses the same event name and message, differs only in its
            // detail text, and ends with reportType.
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "请输入登录密码", reportType);
            return false;
        } else if (passwordInput.getEditText().length() < 6) {
            ToastUtils.show(getContext(), "密码长度不能小于6位");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码长度不能小于6位", reportType);
            return false;
        }
        if (SdkCommonUtils.hasWhitespaceOrQuote(passwordInput.getText())) {
            ToastUtils.show(getContext(), "密码不能包含空格键、双引号、单引号");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码不能包含空格键、双引号、单引号", reportType);
            return false;
        }
        return true;
    }

    @Override
    public boolean isAllDigits(String text) {
        // matches() must cover the whole string, and the * quantifier accepts an empty string as
        // all digits.
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }

    @Override
    public void setButtonText(String text) {
        // Replaces the 修改密码 label set in createView.
        submitButton.setText(text);
    }
}
