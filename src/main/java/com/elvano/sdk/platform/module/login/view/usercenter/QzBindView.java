/*
 * The Qz real-name reminder page (RealNameInterceptModel). It shows a notice and a confirm button.
 * setInterceptMode switches it to the anti-addiction interception notice shown when the account may
 * not play now, and hides the back button. The close listener runs from the confirm button and from
 * the back button.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.BindView;

public class QzBindView extends BaseView implements BindView {

    /**
     * Where the page was opened from, and the phone results the opener waits for.
     */
    final String source;
    final String[] phoneResultType;
    private TextView noticeText;
    private QzXButton confirmButton;

    public QzBindView(SdkActivity activity, boolean isBack, String source, String... phoneResultType) {
        super(activity);
        this.source = source;
        this.phoneResultType = phoneResultType;
        setBackVisible(isBack);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("实名认证提示");

        noticeText = new TextView(context);
        noticeText.setText("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。");
        noticeText.setTextColor(0xFF313131);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.topMargin = DensityUtils.dip2px(context, 15);
        noticeParams.leftMargin = DensityUtils.dip2px(context, 10);
        noticeParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(noticeText, noticeParams);

        confirmButton = new QzXButton(context);
        confirmButton.setText("确定");
        confirmButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    @Override
    public void setInterceptMode() {
        setTitle("防沉迷提示");
        noticeText.setText("根据国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，未成年用户仅可在规定时间内进入游戏。当前时段无法进入游戏，请合理安排游戏时间。");
        setBackVisible(false);
    }

    @Override
    public void setCloseClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        setBackListener(listener);
    }
}
