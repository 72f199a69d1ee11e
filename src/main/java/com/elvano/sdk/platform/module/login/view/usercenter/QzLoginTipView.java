/*
 * The Qz phone-and-password login page (MobilePswModel): the phone or account shown in the first
 * field, a password field and a login button. The login button runs the login listener, then, when
 * a password was typed, hands it to MobilePswClickListener.onKeyPwd. "验证码登录" (shown through
 * setSwitchEnabled) calls onSwitchLogin, and "账号注册" runs the register listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.LoginTipView;

/**
 * The two inputs are read only at click time or through getAccountText. The switch link only calls
 * pswClickListener, and each listener is null-checked, so the page runs with either listener
 * missing.
 */
public class QzLoginTipView extends BaseView implements LoginTipView {

    InputFieldView accountInput;
    InputFieldView passwordInput;
    private QzXButton loginButton;
    private TextView switchText;
    private TextView registerText;
    MobilePswClickListener pswClickListener;
    View.OnClickListener loginClickListener;

    public QzLoginTipView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        setTitle("密码登录");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        accountInput = new InputFieldView(context, 0);
        accountInput.setHint("请输入手机号");
        accountInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        accountInput.setIcon(context, ImageNames.phoneIcon());
        accountInput.setDividerVisible(true);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accountParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(accountInput, accountParams);

        passwordInput = new InputFieldView(context, 0);
        passwordInput.setHint("请输入登录密码");
        passwordInput.setPasswordMode(true);
        passwordInput.setIcon(context, ImageNames.passwordIcon());
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(passwordInput, passwordParams);

        loginButton = new QzXButton(context);
        loginButton.setText("登录");
        loginButton.setStyle(0);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login listener runs first and on every press, even when the password is
                // empty and the toast follows.
                if (loginClickListener != null) {
                    loginClickListener.onClick(v);
                }
                String password = passwordInput.getInputText();
                // Only a zero-length password is rejected. Spaces are not trimmed, so a password
                // of two spaces passes and reaches onKeyPwd as typed.
                if (password.length() == 0) {
                    ToastUtils.show(getContext(), "请输入登录密码");
                    return;
                }
                if (pswClickListener != null) {
                    pswClickListener.onKeyPwd(password);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(loginButton, buttonParams);

        LinearLayout links = new LinearLayout(context);
        links.setOrientation(LinearLayout.HORIZONTAL);
        switchText = createLink(context, "验证码登录");
        // Starts GONE, so the register link, which shares the row by weight, takes the full width
        // until setSwitchEnabled is called.
        switchText.setVisibility(View.GONE);
        switchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pswClickListener != null) {
                    pswClickListener.onSwitchLogin();
                }
            }
        });
        registerText = createLink(context, "账号注册");
        // Gravity END keeps the register text at the right edge of its half of the row, or of the
        // whole row while the switch link is GONE.
        registerText.setGravity(Gravity.END);
        links.addView(switchText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        links.addView(registerText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams linksParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linksParams.topMargin = DensityUtils.dip2px(context, 12);
        linksParams.leftMargin = DensityUtils.dip2px(context, 25);
        linksParams.rightMargin = DensityUtils.dip2px(context, 25);
        root.addView(links, linksParams);
        return root;
    }

    /**
     * Gives the two links in the bottom row the same color and size.
     */
    private TextView createLink(Context context, String text) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(0xFF1F87FC);
        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return link;
    }

    @Override
    public void setMobile(String mobile) {
        accountInput.setInputText(mobile);
    }

    @Override
    public String getAccountText() {
        // Returns the text as typed, with no trimming or space removal.
        return accountInput.getInputText();
    }

    @Override
    public void setAccountText(String text) {
        // Writes the same field as setMobile; the two methods differ only in name.
        accountInput.setInputText(text);
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        // Disabling uses INVISIBLE, not GONE, so the switch link keeps its half of the row and the
        // register link stays put. Only the initial state collapses the switch link.
        switchText.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPswClickListener(MobilePswClickListener listener) {
        this.pswClickListener = listener;
    }

    @Override
    public void setLoginClickListener(View.OnClickListener listener) {
        // Stored and read on each press, so it can be set before or after the layout is built.
        this.loginClickListener = listener;
    }

    @Override
    public void setRegisterClickListener(View.OnClickListener listener) {
        // Set directly on the link, so this needs createView to have run first.
        registerText.setOnClickListener(listener);
    }
}
