/*
 * The Yz6 notice after a guest account was upgraded (UpgradeGuestSuccessModel), twin of the Qz
 * SecurityNoticeView: a framed message naming the new account twice, highlighted, and a "朕知道了"
 * button that runs the SingleClickListener.
 */
package com.elvano.sdk.platform.module.upgrade.view.yz6;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.view.base.InstallView;

/**
 * setAccount writes into noticeText, so it needs createView to have run first.
 */
public class Yz6InstallView extends BaseLoginView implements InstallView {

    private TextView noticeText;
    private Yz6XButton confirmButton;

    public Yz6InstallView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // The back button is hidden; the confirm button is the only control this layout adds.
        setBackVisible(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("账号安全");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Frame for the notice: a panel with 8 dp rounded corners and a translucent black fill,
        // alpha 0x33 in the ARGB color.
        LinearLayout noticeContainer = new LinearLayout(context);
        GradientDrawable noticeBackground = new GradientDrawable();
        noticeBackground.setColor(0x33000000);
        noticeBackground.setCornerRadius(DensityUtils.dip2px(context, 8));
        noticeContainer.setBackground(noticeBackground);
        noticeContainer.setOrientation(LinearLayout.VERTICAL);
        // Centers the notice text vertically inside the fixed-height frame.
        noticeContainer.setGravity(Gravity.CENTER_VERTICAL);
        noticeText = new TextView(context);
        noticeText.setTextColor(Color.WHITE);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 32 dp of inner padding on left and right and none on top or bottom, since the frame
        // centers the text vertically.
        noticeText.setPadding(DensityUtils.dip2px(context, 32), 0, DensityUtils.dip2px(context, 32), 0);
        noticeContainer.addView(noticeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Fixed at 284 by 140 dp, so the frame keeps this size whatever the length of the account
        // text.
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 284), DensityUtils.dip2px(context, 140));
        noticeParams.topMargin = DensityUtils.dip2px(context, 20);
        noticeParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(noticeContainer, noticeParams);

        confirmButton = new Yz6XButton(context);
        confirmButton.setText("朕知道了");
        confirmButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    @Override
    public void setConfirmListener(final SingleClickListener listener) {
        // Always replaces the button's handler; a null listener is allowed and only makes the
        // click do nothing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void setAccount(String account) {
        // Both #account marks are replaced, and both copies of the account are highlighted.
        String accountHint = SdkCommonUtils.formatWithSdkName(
                "您已成功将游客账号\n升级为%1$s账号 #account,\n以后请您用%2$s账号 #account 登录游戏。"
        ).replace("#account", account);
        // A spannable copy, so colors can be attached to parts of the finished text.
        SpannableString hintString = new SpannableString(accountHint);
        // account must not be null, since replace and indexOf both need a string. Example with
        // account "guest01": the text holds it twice, indexOf gives the start of the first copy,
        // lastIndexOf the start of the second, and each span below runs 7 characters from there.
        int first = accountHint.indexOf(account);
        int last = accountHint.lastIndexOf(account);
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the color and
        // text at its end would not; both copies get the same color 0xFFED610F.
        hintString.setSpan(new ForegroundColorSpan(0xFFED610F), first, first + account.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintString.setSpan(new ForegroundColorSpan(0xFFED610F), last, last + account.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Replaces any earlier notice, so a second setAccount shows only the new account.
        noticeText.setText(hintString);
    }
}
