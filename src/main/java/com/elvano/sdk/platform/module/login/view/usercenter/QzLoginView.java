/*
 * The account-deletion cooling-off page of the Qz family (AccountDeleteModel). It tells the user
 * how many days remain before the account is deleted, links to the deletion notes, and offers "取消"
 * (leave the account as it is) and "撤销删除" (restore it). The model's back, cancel, confirm and notes
 * listeners go on the back button, the two buttons and the link.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.LoginView;

public class QzLoginView extends BaseView implements LoginView {

    private TextView noticeText;
    private TextView detailsLink;
    private QzXButton cancelButton;
    private QzXButton confirmButton;

    public QzLoginView(SdkActivity activity, String endTime) {
        super(activity, endTime);
    }

    /**
     * Takes the day count from args[0]. A missing or empty value falls back to "15", so the
     * sentence and the highlight below always have a number to show.
     */
    @Override
    protected View createView(Context context, String... args) {
        String endTime = (args.length > 0 && !TextUtils.isEmpty(args[0])) ? args[0] : "15";
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("账号删除冷静期");

        String text = String.format("您的账号已申请删除，目前处于删除冷静期，将在%1$s天后完成删除。冷静期内撤销删除，即可继续使用该账号登录游戏。", endTime);
        SpannableString span = new SpannableString(text);
        // The coloured span covers the number plus the 天 after it. For endTime "7", start is where
        // "7天" begins and the end is start + 1 + 1, so two characters turn blue. The text before
        // the number holds no digits, so the first match is always the inserted one.
        int start = text.indexOf(endTime + "天");
        span.setSpan(new ForegroundColorSpan(0xFF1F87FC), start, start + endTime.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText = new TextView(context);
        noticeText.setText(span);
        noticeText.setTextColor(0xFF313131);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.topMargin = DensityUtils.dip2px(context, 15);
        noticeParams.leftMargin = DensityUtils.dip2px(context, 10);
        noticeParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(noticeText, noticeParams);

        // The deletion-notes link is a plain TextView in the accent colour. Its click handler
        // comes from setResendListener.
        detailsLink = new TextView(context);
        detailsLink.setText("查看账号删除说明");
        detailsLink.setTextColor(0xFF1F87FC);
        detailsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkParams.topMargin = DensityUtils.dip2px(context, 8);
        linkParams.leftMargin = DensityUtils.dip2px(context, 10);
        root.addView(detailsLink, linkParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new QzXButton(context);
        cancelButton.setText("取消");
        cancelButton.setStyle(0);
        confirmButton = new QzXButton(context);
        confirmButton.setText("撤销删除");
        confirmButton.setStyle(0);
        // Width 0 with weight 1 on both buttons splits the row evenly. The 8 dp right and left
        // margins add up to a 16 dp gap between the two 40 dp tall buttons.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 40), 1);
        cancelParams.rightMargin = DensityUtils.dip2px(context, 8);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 40), 1);
        confirmParams.leftMargin = DensityUtils.dip2px(context, 8);
        buttons.addView(cancelButton, cancelParams);
        buttons.addView(confirmButton, confirmParams);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(buttons, buttonsParams);
        return root;
    }

    /**
     * The three setters use fields that are only assigned in createView, so they work only after
     * the view has been built. Setting a listener again replaces the earlier one.
     */
    @Override
    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    @Override
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * On this page the resend listener goes on the deletion-notes link, not on a resend control.
     */
    @Override
    public void setResendListener(View.OnClickListener listener) {
        detailsLink.setOnClickListener(listener);
    }
}
