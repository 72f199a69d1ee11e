/*
 * The Qz account-protection page (UpgradeProtectTipsModel): it says which phone the account is
 * bound to and offers "更换手机号", which runs the action listener, and "修改密码", which runs the
 * continue listener. The back button shows only when the model asks for it.
 */
package com.elvano.sdk.platform.module.upgrade.view.qz;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.upgrade.view.base.UpgradeView;

/**
 * All three setters write to views that createView creates, so they must run after it.
 */
public class QzUpgradeView extends BaseView implements UpgradeView {

    private TextView mobileText;
    private QzXButton actionButton;
    private QzXButton continueButton;

    public QzUpgradeView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // The back button starts hidden; showing it is left to a setBackVisible call from outside.
        setBackVisible(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("账号安全");

        // Blank until setMobile fills it with the bound phone.
        mobileText = new TextView(context);
        mobileText.setTextColor(0xFF313131);
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mobileText.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(mobileText, mobileParams);

        // Kept in a local because no setter touches this fixed tip.
        TextView tip = new TextView(context);
        tip.setText("更换绑定的手机号前需要先完成原手机号验证");
        tip.setTextColor(0xFFA0A0A0);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 8);
        root.addView(tip, tipParams);

        actionButton = new QzXButton(context);
        actionButton.setText("更换手机号");
        actionButton.setStyle(0);
        // 282 by 40 dp in pixels, centered, 20 dp below the tip.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(actionButton, buttonParams);

        continueButton = new QzXButton(context);
        continueButton.setText("修改密码");
        // Style 1 differs from the style-0 action button above; what each style draws lives in
        // QzXButton.
        continueButton.setStyle(1);
        // Copies the action button's size, gravity and margins, then narrows only the top gap to
        // 12 dp, so both buttons share one width and alignment.
        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(buttonParams);
        continueParams.topMargin = DensityUtils.dip2px(context, 12);
        root.addView(continueButton, continueParams);
        return root;
    }

    @Override
    public void setMobile(String mobile) {
        // A null mobile becomes an empty string, so the line ends after the colon instead of
        // showing "null"; a masked value such as 138****5678 is shown exactly as given.
        mobileText.setText(String.format("您的账号已绑定手机：%1$s", mobile == null ? "" : mobile));
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        // Set straight on the button; a null listener removes any earlier one.
        actionButton.setOnClickListener(listener);
    }

    @Override
    public void setContinueListener(View.OnClickListener listener) {
        // Same as the action button: the handler goes on unchanged, and null clears it.
        continueButton.setOnClickListener(listener);
    }
}
