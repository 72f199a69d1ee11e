/*
 * Shows the notice after a guest account has been upgraded: a rounded grey box holding a message,
 * with a confirm button below it, laid out in a RelativeLayout. createView builds the
 * widgets and must run first. setAccount then fills the message with the account highlighted
 * twice. setConfirmListener wraps the caller's listener in ConfirmClick together with this
 * view.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.upgrade.view.base.InstallView;

public class SecurityNoticeView extends BaseView implements InstallView {

    private QzXButton confirmButton;

    private TextView noticeText;
    
    /**
     * Shared id used by the BELOW rule. Among rootView's direct children, only noticeContainer
     * carries it, so the button is placed under the box.
     */
    private static final int viewId = 1;
    
    public SecurityNoticeView(Context context) {
        super(context);
    }

    private TextView createNoticeText(Context context) {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView noticeText = new TextView(context);
        noticeText.setLayoutParams(params);
        noticeText.setTextColor(0xFF313131);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Sets horizontal padding only, 32dp on each side. Vertical placement comes from the
        // container's CENTER_VERTICAL gravity.
        noticeText.setPadding(DensityUtils.dip2px(context, 32F), 0, DensityUtils.dip2px(context, 32F), 0);
        return noticeText;
    }

    @Override
    public View createView(Context context, String... params) {
        setTitle("账号安全");
        RelativeLayout rootView = new RelativeLayout(context);
        noticeText = createNoticeText(context);
        noticeText.setId(viewId);
    
        LinearLayout noticeContainer = new LinearLayout(context);
        // The background is drawn in code: a solid light grey fill with an 8dp corner radius.
        GradientDrawable noticeBG = new GradientDrawable();
        noticeBG.setColor(0xFFF3F4F6);
        noticeBG.setCornerRadius(DensityUtils.dip2px(context, 8F));
        noticeContainer.setBackground(noticeBG);
        noticeContainer.setId(viewId);
        noticeContainer.setOrientation(LinearLayout.VERTICAL);
        noticeContainer.setGravity(Gravity.CENTER_VERTICAL);
        // A fixed 284 by 140dp box, centered horizontally with a 30dp top margin.
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 284F), DensityUtils.dip2px(context, 140F));
        // -1 equals RelativeLayout.TRUE, which switches the rule on.
        noticeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        noticeParams.topMargin = DensityUtils.dip2px(context, 30F);
        noticeParams.leftMargin = DensityUtils.dip2px(context, 20F);
        noticeParams.rightMargin = DensityUtils.dip2px(context, 20F);
        noticeContainer.addView(noticeText);
        
        confirmButton = new QzXButton(context);
        confirmButton.setText("朕知道了");
        RelativeLayout.LayoutParams accountEditParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 282F), DensityUtils.dip2px(context, 40F));
        accountEditParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // Puts the button 20dp below the sibling whose id is viewId.
        accountEditParams.addRule(RelativeLayout.BELOW, viewId);
        accountEditParams.topMargin = DensityUtils.dip2px(context, 20F);

        rootView.addView(noticeContainer, noticeParams);
        rootView.addView(confirmButton, accountEditParams);

        return rootView;
    }

    @Override
    public void setConfirmListener(SingleClickListener listener) {
        confirmButton.setOnClickListener(new ConfirmClick(this, listener));
    }

    @Override
    public void setAccount(String account) {
        // Every #account is replaced, so the account appears twice. The %1$s and %2$s slots are
        // handed to formatWithSdkName. account must be non-null, because replace and length()
        // would throw on null.
        String accountHint = SdkCommonUtils.formatWithSdkName(
                "您已成功将游客账号\n升级为%1$s账号 #account,\n以后请您用%2$s账号 #account 登录游戏。"
        ).replace("#account", account);
        SpannableString hintString = new SpannableString(accountHint);
        // indexOf finds the first copy and lastIndexOf the last, and each gets a blue span of
        // account.length() characters. For example, with account "u123" two 4-character runs are
        // colored. If the account text occurs only once, both spans cover the same range.
        int assignStart = accountHint.indexOf(account);
        int assignEnd = accountHint.lastIndexOf(account);
        hintString.setSpan(new ForegroundColorSpan(0xFF1F87FC), assignEnd, assignEnd + account.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintString.setSpan(new ForegroundColorSpan(0xFF1F87FC), assignStart, assignStart + account.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeText.setText(hintString);
    }
}
