/*
 * The Yz6 account-protection page (UpgradeProtectTipsModel): it says which phone the account is
 * bound to and offers "更换手机号", which runs the action listener, and "修改密码", which runs the
 * continue listener. The back button shows only when the model asks for it.
 */
package com.elvano.sdk.platform.module.upgrade.view.yz6;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.view.base.UpgradeView;

/**
 * All three setters reach views created in createView, so they need it to have run first.
 */
public class Yz6UpgradeView extends BaseLoginView implements UpgradeView {

    private TextView mobileText;
    private Yz6XButton actionButton;
    private Yz6XButton continueButton;

    public Yz6UpgradeView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // The back button is hidden while building; only an outside setBackVisible call shows it.
        setBackVisible(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // The title is a plain TextView with fixed text, not a value from a setter.
        TextView title = new TextView(context);
        title.setText("账号安全");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Blank until setMobile writes the bound phone into it.
        mobileText = new TextView(context);
        mobileText.setTextColor(Color.WHITE);
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mobileText.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(mobileText, mobileParams);

        // Kept in a local because no setter changes this fixed tip.
        TextView tip = new TextView(context);
        tip.setText("更换绑定的手机号前需要先完成原手机号验证");
        tip.setTextColor(0xFFC6C6C6);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 8);
        root.addView(tip, tipParams);

        actionButton = new Yz6XButton(context);
        actionButton.setText("更换手机号");
        actionButton.setStyle(0);
        // 282 by 40 dp in pixels, centered, 20 dp below the tip.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(actionButton, buttonParams);

        continueButton = new Yz6XButton(context);
        continueButton.setText("修改密码");
        // Style 1 sets this button off from the style-0 action button; Yz6XButton decides what
        // each style looks like.
        continueButton.setStyle(1);
        // Copies the action button's size, gravity and margins, then shrinks only the top gap to
        // 12 dp, so the two buttons line up.
        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(buttonParams);
        continueParams.topMargin = DensityUtils.dip2px(context, 12);
        root.addView(continueButton, continueParams);
        return root;
    }

    @Override
    public void setMobile(String mobile) {
        // Null becomes an empty string, so the line ends after the colon rather than showing
        // "null"; a masked number such as 138****5678 appears exactly as passed.
        mobileText.setText(String.format("您的账号已绑定手机：%1$s", mobile == null ? "" : mobile));
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        // Set straight on the button; null removes any earlier handler.
        actionButton.setOnClickListener(listener);
    }

    @Override
    public void setContinueListener(View.OnClickListener listener) {
        // Works like setActionListener: no wrapping, and null clears the handler.
        continueButton.setOnClickListener(listener);
    }
}
