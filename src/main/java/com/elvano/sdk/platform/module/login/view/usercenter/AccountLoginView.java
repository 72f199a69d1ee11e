/*
 * Builds the account-and-password login form inside a BaseView and checks its input before a
 * login. createView builds every child view and the agreement dialog and stores them in fields. It
 * must therefore run before any method that touches those fields, such as setSelectListener,
 * setDeleteListener, setSwitchVisible or showHint, or they hit null references. Click handling
 * goes to separate listener objects that receive this view. validateInput checks the typed fields,
 * and checkVerified opens the dialog whenever the agreement box is unchecked, returning false.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.elvano.sdk.platform.common.view.qz.AgreementCheckBox;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.common.view.yz5.LoadingIndicator;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.base.AccountView;

/**
 * 账号登录界面的View层实现
 */
public class AccountLoginView extends BaseView implements AccountView {

    //用户名输入框
    InputFieldView accountInput;

    //密码输入框
    InputFieldView passwordInput;

    //登录按钮
    private QzXButton loginButton;

    //填充的提示信息
    private TextView hintView;

    //登录操作回调监听
    LoginListener loginListener;

    AgreementCheckBox verifyView;

    View.OnClickListener clickListener;

    //弹窗
    LoadingDialog verifyDialog;

    LoadingIndicator loadingView;

    public AccountLoginView(Context context) {
        super(context);
    }

    private TextView createHintView(Context context) {
        TextView hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setPadding(DensityUtils.dip2px(context, 24), 0, 0, 0);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintView.setLayoutParams(params);
        return hintView;
    }

    /**
     * Attaches a fresh confirm listener holding this view each time before showing, so the dialog
     * must already exist from createView.
     */
    private void startVerify() {
        verifyDialog.setConfirmListener(new DialogConfirmListener(this));
        verifyDialog.showDialog();
    }

    //创建view
    @Override
    public View createView(Context context, String... params) {
        setCloseVisible(true);
        /*实例化弹窗*/
        verifyDialog = new LoadingDialog(context, false, true);
        /*获取弹窗的窗口(Window),并设置布局对齐方式*/
        Window window = verifyDialog.getWindow();
        // getWindow can return null, in which case the dialog keeps its default window size and
        // background.
        if (window != null) {
            /*设置窗口背景为透明*/
            window.setBackgroundDrawableResource(android.R.color.transparent);
            /*设置窗口属性的实例对象(布局属性)*/
            WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every other window setting, so only
            // gravity, width and height change.
            params1.copyFrom(window.getAttributes());
            /*设置弹窗布局垂直居中显示*/
            params1.gravity = Gravity.CENTER_VERTICAL;
            //305*132
            params1.width = DensityUtils.dip2px(context, 305);
            params1.height = DensityUtils.dip2px(context, 132);
            //设置窗口属性
            window.setAttributes(params1);
        }

        //主线性布局
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        //主标题
        setTitleText("账号登录");

        // 输入框
        accountInput = new InputFieldView(context, 0);
        LinearLayout.LayoutParams inputParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = DensityUtils.dip2px(context, 20);
        accountInput.setHint("请输入示例账号");
        accountInput.setClearable(false);
        accountInput.setInputStyle(1);
        // One filter instance is shared by the account and password fields, so whatever it rejects
        // is rejected in both.
        AccountInputFilter filter = new AccountInputFilter(this, context);
        accountInput.getEditText().setFilters(new InputFilter[]{filter});
        accountInput.setIcon(context, ImageNames.accountIcon());
        accountInput.initExtras(context);

        // 提示
        hintView = createHintView(context);
        // This replaces the padding set in createHintView, adding a 24 dp top gap to the same 24
        // dp left gap.
        hintView.setPadding(
                DensityUtils.dip2px(context, 24),
                DensityUtils.dip2px(context, 24),
                0,
                0
        );
        // Hidden until setSwitchVisible(true) swaps it in place of the account field.
        hintView.setVisibility(View.GONE);

        // 密码
        passwordInput = new InputFieldView(context, 0);
        LinearLayout.LayoutParams passParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passParams.topMargin = DensityUtils.dip2px(context, 10);
        passwordInput.setHint("请输入登录密码");
        passwordInput.setPasswordMode(true);
        passwordInput.setIcon(context, ImageNames.passwordIcon());
        passwordInput.getEditText().setFilters(new InputFilter[]{filter});
        //登录按钮
        loginButton = new QzXButton(context);
        // The button keeps a fixed 282 by 40 dp size and is centred horizontally instead of
        // stretching to the form width.
        LinearLayout.LayoutParams newBtn = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        newBtn.gravity = Gravity.CENTER_HORIZONTAL;
        loginButton.setText("登录");
        loginButton.setStyle(0);
        loginButton.setOnClickListener(new LoginClickListener(this));

        loadingView = new LoadingIndicator(context);
        loadingView.setMode(2);
        verifyView = new AgreementCheckBox(context);
        //实例化显示参数设置
        LinearLayout.LayoutParams verifyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置参数项与上左的间距
        verifyParams.topMargin = DensityUtils.dip2px(context, 5);
        verifyParams.leftMargin = DensityUtils.dip2px(context, 25);
        verifyView.init(context);
        verifyView.setAgreementListener(new AgreementClickListener(this));


        // Children are added top to bottom in this order, with the loading indicator between the
        // password field and the agreement box.
        ll.addView(accountInput, inputParams);
        // hintView is added without params here, so it keeps the wrap-content params set by
        // createHintView.
        ll.addView(hintView);
        ll.addView(passwordInput, passParams);
        ll.addView(loadingView);
        ll.addView(verifyView, verifyParams);
        ll.addView(loginButton, newBtn);
        return ll;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void setSelectListener(SingleDataClickListener listener) {
        // Replaces the agreement listener set in createView with one that also carries the
        // caller's listener, and gives the dialog's positive button a matching listener.
        verifyView.setAgreementListener(new AgreementLinkListener(this, listener));
        verifyDialog.setPositiveListener(new DialogLinkListener(this, listener));
    }

    @Override
    public void setSwitchVisible(Boolean flag) {
        // The Boolean is unboxed, so a null flag throws; true shows the pending-account hint
        // instead of the account field, and false restores the field.
        if (flag) {
            accountInput.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            accountInput.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getAccountTag() {
        // Returns whatever text is in the account input, even while setSwitchVisible has hidden
        // that field.
        return accountInput.getText();
    }

    @Override
    public void setDeleteListener(SingleDataClickListener listener) {
        // Pairs the privacy-policy link with the dialog's negative button, both wrapping the same
        // caller listener.
        verifyView.setPrivacyPolicyListener(new AgreementSecondLinkListener(this, listener));
        verifyDialog.setNegativeListener(new DialogSecondLinkListener(this, listener));
    }

    @Override
    public void setCloseListener(View.OnClickListener listener) {

    }

    @Override
    public void setSwitchListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    //账号密码输入界面的账号输入框上面的提示语
    @Override
    public void setAccountTip(String account) {
        // The prefix before the account is five characters long, so the span from index 5 to the
        // end colours just the account; for "abc12" the string has 10 characters and characters 5
        // to 9 take the accent colour.
        String hintString = String.format("即将登录：%1$s", account);
        SpannableString ss = new SpannableString(hintString);
        ss.setSpan(new ForegroundColorSpan(0xFFED610F), 5, hintString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hintView.setText(ss);
    }

    @Override
    public void setAccount(String account) {
        accountInput.setText(account);
    }

    @Override
    public boolean validateInput() {
        // Checks stop at the first failure, and each failure shows one toast and sends one report.
        // The order is: empty account, account under 5 characters, empty password, password under
        // 6 characters, then whitespace or quotes in the password. For example, the account "abcd"
        // fails on length before the password is read.
        String account = accountInput.getText();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), "账号不能为空");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "账号不能为空", 3);
            return false;
        } else if (account.length() < 5) {
            ToastUtils.show(getContext(), "账号长度不能小于5位");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "账号长度不能小于5位", 3);
            return false;
        }

        String password = passwordInput.getText();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getContext(), "请输入登录密码");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "请输入登录密码", 3);
            return false;
        } else if (password.length() < 6) {
            ToastUtils.show(getContext(), "密码长度不能小于6位");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码长度不能小于6位", 3);
            return false;
        } else if (SdkCommonUtils.hasWhitespaceOrQuote(password)) {
            ToastUtils.show(getContext(), "密码不能包含空格键、双引号、单引号");
            DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码不能包含空格键、双引号、单引号", 3);
            return false;
        }
        return true;
    }

    @Override
    public void setLoginBack(boolean dismiss) {
    }

    @Override
    public void showHint(String msg) {
        // Acts as a toggle: when the indicator is already on screen the message is ignored and the
        // indicator is hidden, otherwise it is shown with the message.
        if (!loadingView.isShown()) {
            loadingView.show(msg);
        } else {
            loadingView.hide();
        }
    }

    public boolean checkVerified() {
        // An unchecked box opens the agreement dialog and blocks the login by returning false; a
        // checked box passes straight through.
        if (!verifyView.isChecked()) {
            startVerify();
            return false;
        }
        return true;
    }

    @Override
    public void setHelpListener(View.OnClickListener listener) {

    }
}
