/*
 * Builds a Button whose background is a selector over two rounded GradientDrawables. setStyle
 * builds that pair and sets the text colour, and the constructor applies style 0.
 */
package com.elvano.sdk.platform.common.view.qz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * Qz 主按钮：蓝色圆角，白字
 */
public class QzXButton extends Button {

    public QzXButton(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);
        // Zero padding leaves the text centred in whatever size the caller sets.
        setPadding(0, 0, 0, 0);
        setAllCaps(false);
        setStyle(0);
    }

    /**
     * 0：蓝色主按钮；其他：描边次按钮
     */
    public void setStyle(int style) {
        // A new drawable pair is made on each call, so switching style never edits the previous
        // background.
        int radius = DensityUtils.dip2px(getContext(), 4);
        GradientDrawable normal = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        normal.setCornerRadius(radius);
        pressed.setCornerRadius(radius);
        // Any non-zero value, e.g. 1 or -1, gives the outlined look with blue text.
        if (style == 0) {
            normal.setColor(0xFF1F87FC);
            pressed.setColor(0xff1684fd);
            // Text colour is set in both branches, so switching style also switches the text
            // colour.
            setTextColor(Color.WHITE);
        } else {
            normal.setColor(Color.WHITE);
            normal.setStroke(DensityUtils.dip2px(getContext(), 1), 0xFF1F87FC);
            pressed.setColor(0xFFE8F2FF);
            pressed.setStroke(DensityUtils.dip2px(getContext(), 1), 0xFF1F87FC);
            setTextColor(0xFF1F87FC);
        }
        StateListDrawable background = DrawableUtils.createSelector(normal, pressed);
        setBackground(background);
    }

    public void setButtonStyle(int style) {
        setStyle(style);
    }
}
