/*
 * Lays out one list row: an account-type icon at the left, a single-line label, and an action icon
 * at the right, at least 48dp tall on a transparent background. bind fills the label with the uid
 * and picks the left icon through SdkCommonUtils.getAccountTypeImage(uid, type).
 * setRowClickListener attaches a listener to the right icon only and keeps it for
 * getClickListener.
 */
package com.elvano.sdk.platform.module.login.view.qz.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

public class RowItemView extends RelativeLayout {
    /**
     * Held so getClickListener can return the last listener set; null until setRowClickListener
     * runs.
     */
    private View.OnClickListener clickListener;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private int screenWidth;

    private TextView label;
    private static final int KIND_ICON = 1;
    private final int iconId = KIND_ICON;
    private TextView createLabel(Context context) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(-13553359);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, DensityUtils.dip2px(context, 2f), 0, 0);
        // Fills the row and sits right of the view with id KIND_ICON, 10dp in, with 2dp top
        // padding.
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.RIGHT_OF, KIND_ICON);
        lp.leftMargin = DensityUtils.dip2px(context, 10f);
        textView.setLayoutParams(lp);
        return textView;
    }

    private ImageView createRightIcon(Context context) {
        LayoutParams lp = new LayoutParams(DensityUtils.dip2px(context, 20f), DensityUtils.dip2px(context,
                26f));
        // 20dp by 26dp, pinned to the right edge; the only view here that receives the row's click
        // listener.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(context);
        imageView.setId(KIND_ICON);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, ImageNames.rowActionIcon()));
        imageView.setLayoutParams(lp);
        return imageView;
    }

    private ImageView createLeftIcon(Context context) {
        LayoutParams lp = new LayoutParams(DensityUtils.dip2px(context, 26f),
                DensityUtils.dip2px(context, 26f));

        // 26dp square at the left edge, showing a default image until bind replaces it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ImageView imageView = new ImageView(context);
        imageView.setId(KIND_ICON);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, ImageNames.rowDefaultIcon()));
        imageView.setLayoutParams(lp);
        return imageView;
    }

    public RowItemView(Context context) {
        super(context);
        screenWidth = DensityUtils.getScreenWidth(context);

        leftIcon = createLeftIcon(context);
        rightIcon = createRightIcon(context);
        label = createLabel(context);

        // The label is added first, so both icons draw above it where they overlap.
        addView(label);
        addView(rightIcon);
        addView(leftIcon);

        // Rows are at least 48dp tall, with children centered vertically.
        setMinimumHeight(DensityUtils.dip2px(context, 48f));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The label shows the uid itself, while the drawable name comes from uid and type together,
     * resolved against the given context.
     */
    public void bind(Context context, String uid, int type) {
        label.setText(uid);
        Drawable drawable = DrawableUtils.getDrawable(context, SdkCommonUtils.getAccountTypeImage(uid, type));
        leftIcon.setImageDrawable(drawable);
    }

    /**
     * Replaces any earlier listener; this gives the row itself no click listener.
     */
    public void setRowClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        rightIcon.setOnClickListener(clickListener);
    }
}
