/*
 * The Qz account registration page (RegistAccountModel): account and password inputs, a register
 * button and the user-agreement and privacy-policy links. Register, and the done key of the
 * password field, check the input (account of at least 5 characters; password of at least 6,
 * without spaces or quotes) and hand account and password to the RegisterListener, with no image
 * captcha.
 */
package com.elvano.sdk.platform.module.regist.view.qz;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.regist.phone.contract.RegisterActions;

public class QzRegistOptionView extends BaseView implements RegisterActions {

    /**
     * Package-private, unlike the button and links, so code in this package can read the inputs
     * directly; both are null until createView runs.
     */
    InputFieldView accountInput;
    InputFieldView passwordInput;
    private QzXButton registerButton;
    /**
     * Kept only so setUserTermsListener can attach a listener; it is assigned in createView, so
     * that setter needs the view built first.
     */
    private TextView termsText;
    /**
     * Same rule for setPrivacyListener: assigned in createView and used directly by the setter.
     */
    private TextView privacyText;

    public QzRegistOptionView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // Header title set through BaseView; the Yz6 page has no such call.
        setTitle("账号注册");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        accountInput = new InputFieldView(context, 0);
        accountInput.setHint("请输入账号");
        // Caps raw input at 20 characters; with the 5-character minimum in isAccountValid, which
        // trims first, an accepted account is 5 to 20 characters long.
        accountInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        accountInput.setIcon(context, ImageNames.accountIcon());
        accountInput.addClearButton(context);
        accountInput.setDividerVisible(true);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accountParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(accountInput, accountParams);

        passwordInput = new InputFieldView(context, 0);
        // No length filter here, so the password has only the 6-character minimum in submit and no
        // maximum.
        passwordInput.setHint("请输入6位以上密码");
        passwordInput.setPasswordMode(true);
        passwordInput.setIcon(context, ImageNames.passwordIcon());
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(passwordInput, passwordParams);

        LinearLayout agreement = new LinearLayout(context);
        agreement.setOrientation(LinearLayout.HORIZONTAL);
        // Grey plain text and blue links, each 12sp from createText; only the two links are kept
        // in fields, so only they can receive click listeners.
        agreement.addView(createText(context, "注册即表示同意", 0xFFA0A0A0));
        termsText = createText(context, "用户协议", 0xFF1F87FC);
        agreement.addView(termsText);
        agreement.addView(createText(context, "和", 0xFFA0A0A0));
        privacyText = createText(context, "隐私政策", 0xFF1F87FC);
        agreement.addView(privacyText);
        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreementParams.topMargin = DensityUtils.dip2px(context, 8);
        agreementParams.leftMargin = DensityUtils.dip2px(context, 25);
        root.addView(agreement, agreementParams);

        registerButton = new QzXButton(context);
        registerButton.setText("注册");
        registerButton.setStyle(0);
        // Fixed 282 x 40 dp, converted to pixels for the screen density and centred horizontally.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 12);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(registerButton, buttonParams);
        return root;
    }

    private TextView createText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    /**
     * Register button and done key: checks the input, then hands it to the listener.
     */
    private void submit(RegisterListener listener) {
        // isAccountValid shows its own toast and report, so submit only stops here.
        if (!isAccountValid()) {
            return;
        }
        // Not trimmed, unlike the account, so any spaces stay in the password and reach the
        // whitespace check below.
        String password = passwordInput.getInputText();
        // isEmpty covers both null and ""; five characters such as "abcde" fail, while "abcdef"
        // passes.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.show(getContext(), "密码长度不能小于6位");
            // Each failure shows a toast and reports an event whose detail repeats the toast text.
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码长度不能小于6位", 3);
            return;
        }
        if (SdkCommonUtils.hasWhitespaceOrQuote(password)) {
            ToastUtils.show(getContext(), "密码不能包含空格键、双引号、单引号");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码不能包含空格键、双引号、单引号", 3);
            return;
        }
        // Trimmed again because isAccountValid trimmed only a local copy; the captcha and its key
        // go out empty, since this page has no captcha field.
        listener.onRegister(accountInput.getInputText().trim(), password, "", "");
    }

    @Override
    public void setUserTermsListener(View.OnClickListener l) {
        termsText.setOnClickListener(l);
    }

    @Override
    public void bindNextAction(Activity activity, final RegisterListener listener) {
        // Turns the keyboard's action key on the password field into done.
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any action id, not only done, because actionId is not checked.
                submit(listener);
                // Returning false leaves the action unconsumed, so the platform's default handling
                // of it still runs.
                return false;
            }
        });
    }

    @Override
    public void setSubmitListener(final RegisterListener listener) {
        // Replaces any earlier click listener, so only the latest RegisterListener is used.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(listener);
            }
        });
    }

    @Override
    public void setPrivacyListener(View.OnClickListener l) {
        privacyText.setOnClickListener(l);
    }

    @Override
    public void setAccount(String account) {
        // Prefills the account field; the password field is left as it is.
        accountInput.setInputText(account);
    }

    @Override
    public boolean isAccountValid() {
        // Trimmed before both checks, so "  abc  " counts as 3 characters and fails the length
        // check.
        String account = accountInput.getInputText().trim();
        // Input of only spaces trims to "" and gets the empty-account message instead of the
        // length one.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), "账号不能为空");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "账号不能为空", 3);
            return false;
        }
        if (account.length() < 5) {
            ToastUtils.show(getContext(), "账号长度不能小于5位");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "账号长度不能小于5位", 3);
            return false;
        }
        return true;
    }
}
