/*
 * Builds a fixed loading panel as a vertical stack of three parts: a blue heading, a centered row,
 * and a white tip picked at random from loadingTips. The row holds a 20dp loader icon, a blue
 * status text and a white suffix. Everything is created once in the constructor. After that, only
 * setCountdown changes what is shown, by replacing the status text in the middle of the row.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.base.PopupView;

import java.util.Random;

public class LoadingView extends LinearLayout implements PopupView {

    /**
     * Middle text of the row and the only view whose content changes after construction, through
     * setCountdown.
     */
    private TextView statusText;

    private ImageView icon;

    /**
     * Tip strings. init picks one with nextInt(4), which yields indexes 0 to 3, so the array must
     * keep at least four entries.
     */
    private String[] loadingTips = {
            "当前游戏拥挤，正在为你加速>.<",
            "游戏火爆，同一时间登录玩家过多，正在为你加速 ^·^～",
            "前方拥挤，正在为你切换最优路线 ^·^",
            "程序猿小哥正在选择最优路线，请耐心等待 ·-·",
    };

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Adds the children in the order heading, row, tip, which becomes their top-to-bottom order.
     * Orientation is read at layout time, so setting VERTICAL after the addView calls still stacks
     * them.
     */
    private void init(Context context) {
        icon = createIcon(context);
        statusText = createStatusText(context);

        LinearLayout authenticatedLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtils.dip2px(context, 24);
        lp.bottomMargin = DensityUtils.dip2px(context, 12);
        authenticatedLayout.setLayoutParams(lp);
        authenticatedLayout.setOrientation(HORIZONTAL);
        authenticatedLayout.setGravity(Gravity.CENTER);
        authenticatedLayout.addView(icon);
        // Left padding of 8dp keeps the status text apart from the icon in the row.
        statusText.setPadding(DensityUtils.dip2px(context, 8), 0, 0, 0);
        authenticatedLayout.addView(statusText);

        TextView suffixText = createWhiteTextView(context);
        suffixText.setTextColor(Color.WHITE);
        suffixText.setText("后可继续登录");
        authenticatedLayout.addView(suffixText);

        TextView tipView = createWhiteTextView(context);
        tipView.setTextSize(13);
        Random r = new Random();
        // A new tip is drawn each time a LoadingView is constructed, so two instances can show
        // different tips.
        int random = r.nextInt(4);
        tipView.setText(loadingTips[random]);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = DensityUtils.dip2px(context, 30);
        lp2.rightMargin = DensityUtils.dip2px(context, 30);
        tipView.setLayoutParams(lp2);
        tipView.setGravity(Gravity.CENTER);

        addView(createTipView(context));
        addView(authenticatedLayout);
        addView(tipView);
        setBackground(DrawableUtils.getDrawable(context, ImageNames.loadingBackground()));
        setOrientation(VERTICAL);
    }


    /**
     * Creates the top heading, centered across the full width with 16dp above it, in the same blue
     * as the status text.
     */
    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = DensityUtils.dip2px(context, 16);
        view.setLayoutParams(lp2);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff1684fd);
        view.setText("稍等片刻");
        return view;
    }

    /**
     * LoadingAnimator.playFrames fills the image; the view stays 20 by 20 dp whatever the image size.
     */
    private ImageView createIcon(Context context) {
        ImageView view = new ImageView(context);
        LoadingAnimator.playFrames(context, view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
        view.setLayoutParams(layoutParams);
        return view;
    }

    private TextView createStatusText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xff1684fd);
        return view;
    }

    public TextView createWhiteTextView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void release() {

    }

    @Override
    public void setCountdown(String s) {
        // statusText is assigned in init, so after construction the new text always reaches the
        // row.
        if (statusText != null) {
            statusText.setText(s);
        }
    }
}
