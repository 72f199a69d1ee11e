/*
 * Builds the account-and-password login form and implements AccountView over it. createView must
 * run first: it creates every widget, including the loading dialog, and stacks them vertically as
 * account input, tip, password input, hint indicator, agreement view and login button. Every other
 * method reads the fields it fills. The login button hands clicks to LoginButtonListener.
 * validateInput checks the typed values, and checkAgreement checks the agreement box, opening the
 * dialog when it is unchecked. Listeners supplied from outside are either stored in fields or
 * pushed onto the agreement view and the dialog.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz5.LoadingIndicator;
import com.elvano.sdk.platform.common.view.yz6.AgreementView;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.base.AccountView;

public class LoginFormView extends BaseLoginView implements AccountView {
    /**
     * Built in createView with a window of 305 by 132 dp. It is shown by checkAgreement when the
     * agreement box is unchecked.
     */
    LoadingDialog loadingDialog;
    InputItemView accountInput;
    InputItemView passwordInput;
    LoginListener loginListener;
    AgreementView agreementView;
    LoadingIndicator hintView;
    View.OnClickListener secondaryClickListener;
    private Yz6XButton loginButton;
    private TextView tipView;

    /**
     * Assigned in createView and null until then.
     */
    private Context context;
    public LoginFormView(Context context) {
        super(context);
    }

    private TextView createTipView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(DensityUtils.dip2px(context, 24), 0, 0, 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * A fresh DialogConfirmListener is bound on every call before the dialog is shown, so the
     * confirm action always refers to this form.
     */
    private void showLoginDialog(){
        loadingDialog.setConfirmListener(new DialogConfirmListener(this));
        loadingDialog.showDialog();
    }

    @Override
    public View createView(Context context, String... params) {
        initBase(true);
        this.context = context;
        LinearLayout mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        loadingDialog = new LoadingDialog(context, false, true);
        // The dialog window may be null, in which case sizing is skipped. Otherwise the current
        // attributes are copied first, so only gravity, width and height change.
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = DensityUtils.dip2px(context, 305);
            layoutParams.height = DensityUtils.dip2px(context, 132);
            window.setAttributes(layoutParams);
        }

        // 账户输入
        accountInput = new InputItemView(context, 0);
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
        accountInput.setInputHint("请输入示例账号");
        accountInput.setToggleVisible(false);
        accountInput.setInputType(1);
        // One filter instance is shared by the account and password fields, so both filter typed
        // text the same way.
        InputFilter filter = new LoginInputFilter(this, context);
        accountInput.getEditText().setFilters(new InputFilter[]{filter});
        accountInput.setIcon(context, ImageNames.accountIcon());
        accountInput.setupExtras(context);

        tipView = createTipView(context);
        // Replaces the padding set in createTipView, keeping the 24 dp left inset and adding a 24
        // dp top inset.
        tipView.setPadding(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24), 0, 0);
        // Starts hidden; setSwitchVisible swaps it with the account input.
        tipView.setVisibility(View.GONE);

        // 密码输入
        LinearLayout.LayoutParams weakInputLayoutParams;
        passwordInput = new InputItemView(context, 0);
        weakInputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        weakInputLayoutParams.topMargin = DensityUtils.dip2px(context, 10);
        passwordInput.setInputHint("请输入登录密码");
        passwordInput.setPasswordMode(true);
        passwordInput.setIcon(context, ImageNames.passwordIcon());
        passwordInput.getEditText().setFilters(new InputFilter[]{filter});

        // 登录按钮
        loginButton = new Yz6XButton(context);
        LinearLayout.LayoutParams loginLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        // A zero top margin places the button directly under the agreement view.
        loginLayoutParams.topMargin = DensityUtils.dip2px(context, 0);
        loginLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        loginButton.setText("登录");
        loginButton.setStyle(0);
        loginButton.setOnClickListener(new LoginButtonListener(this));

        hintView = new LoadingIndicator(context);
        hintView.setMode(2);

        agreementView = new AgreementView(context);
        LinearLayout.LayoutParams agreementLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreementLayoutParams.topMargin = DensityUtils.dip2px(context, 5);
        agreementLayoutParams.leftMargin = DensityUtils.dip2px(context, 25);
        agreementView.init(context);
        // This listener is replaced if setSelectListener is called later.
        agreementView.setClickListener(new AgreementClickListener(this));

        // The add order fixes the vertical order. tipView and hintView get default layout params.
        mContentLayout.addView(accountInput, inputLayoutParams);
        mContentLayout.addView(tipView);
        mContentLayout.addView(passwordInput, weakInputLayoutParams);
        mContentLayout.addView(hintView);
        mContentLayout.addView(agreementView, agreementLayoutParams);
        mContentLayout.addView(loginButton, loginLayoutParams);
        return mContentLayout;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void setSelectListener(final SingleDataClickListener webURLListener) {
        // Requires createView to have run, because agreementView and loadingDialog are created
        // there. It also replaces the AgreementClickListener set in createView.
        agreementView.setClickListener(new AgreementLinkListener(this, webURLListener));
        loadingDialog.setClickListener(new DialogLinkListener(this, webURLListener));
    }

    @Override
    public void setSwitchVisible(Boolean shown) {
        // Exactly one of the account input and the tip is visible. shown must be non-null, because
        // the if statement unboxes the Boolean.
        if(shown) {
            accountInput.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            accountInput.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getAccountTag() {
        return accountInput.getInputText();
    }

    @Override
    public void setDeleteListener(final SingleDataClickListener webURLListener) {
        // Like setSelectListener, this requires createView to have run first.
        agreementView.setSecondClickListener(new AgreementSecondLinkListener(this, webURLListener));
        loadingDialog.setSecondClickListener(new DialogSecondLinkListener(this, webURLListener));
    }

    @Override
    public void setSwitchListener(View.OnClickListener clickListener) {
        this.secondaryClickListener = clickListener;
    }

    @Override
    public void setAccountTip(String tip) {
        // The prefix 即将登录： is five characters, so the span starting at index 5 colors only the
        // tip. For tip "abc" the text has length 8 and the span covers 5 to 8.
        String text = String.format("即将登录：%1$s", tip);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(0xFFED610F), 5, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipView.setText(spannableString);
    }

    /**
     * 校验用户是否输入合法
     *
     * @return true-合法用户
     */
    @Override
    public boolean validateInput() {
        // The checks run in order and stop at the first failure. Each failure shows a toast,
        // reports the same message through DataReporter and returns false. Example: account "abcd"
        // fails the 5-character minimum. Account "abcde" with password "12345" passes the account
        // checks and fails the 6-character password minimum.
        String account = this.accountInput.getInputText();
        // TextUtils.isEmpty treats null and "" alike, so the length check below never receives
        // null.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), "账号不能为空");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法",
                    0, "账号不能为空", 3);
            return false;
        } else if (account.length() < 5) {
            ToastUtils.show(getContext(), "账号长度不能小于5位");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法",
                    0, "账号长度不能小于5位", 3);
            return false;
        }

        String positivePassword = this.passwordInput.getInputText();
        if (TextUtils.isEmpty(positivePassword)) {
            ToastUtils.show(getContext(), "请输入登录密码");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法",
                    0, "请输入登录密码", 3);
            return false;
        }
        if (positivePassword.length() < 6) {
            ToastUtils.show(getContext(), "密码长度不能小于6位");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法",
                    0, "密码长度不能小于6位", 3);
            return false;
        }
        // Runs only after the length checks pass, so a password such as "abc def" (7 characters)
        // reaches this check and fails here.
        if (SdkCommonUtils.hasWhitespaceOrQuote(positivePassword)) {
            ToastUtils.show(getContext(), "密码不能包含空格键、双引号、单引号");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法",
                    0, "密码不能包含空格键、双引号、单引号", 3);
            return false;
        }
        return true;
    }

    @Override
    public void setCloseListener(View.OnClickListener listener) {

    }

    @Override
    public void setHelpListener(View.OnClickListener listener) {
        TextView helpView = createTipView(context);
        helpView.setText("忘记密码");
        helpView.setOnClickListener(listener);
        ((ViewGroup) loginButton.getParent()).addView(helpView);
    }

    @Override
    public void showHint(String message) {
        // Works as a toggle: a call made while the indicator is shown hides it and ignores
        // message.
        if(!hintView.isShown()){
            hintView.showMessage(message);
        } else {
            hintView.hideMessage();
        }
    }

    @Override
    public void setAccount(String account) {
        this.accountInput.setInputText(account);
    }

    @Override
    public void setLoginBack(boolean enabled) {

    }

    public boolean checkAgreement() {
        // Returns false right after showing the dialog, so the caller must stop the login here.
        // What follows depends on the dialog's listeners.
        if (!agreementView.isAgreed()) {
            showLoginDialog();
            return false;
        }
        return true;
    }
}
