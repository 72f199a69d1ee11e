/*
 * Styles a Button entirely in code. The constructor sets white, centred 16 sp text with no padding
 * and no forced caps, then applies style 0; setStyle can later switch the button to the outlined
 * look.
 */
package com.elvano.sdk.platform.common.view.yz6;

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
 * Yz6 主按钮：橙色圆角，白字
 */
public class Yz6XButton extends Button {

    public Yz6XButton(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);
        // Clearing the default Button padding lets the text centre over the full button area.
        setPadding(0, 0, 0, 0);
        setAllCaps(false);
        setStyle(0);
    }

    /**
     * 0：橙色主按钮；其他：描边次按钮
     */
    public void setStyle(int style) {
        // Each call builds fresh drawables with a 20 dp radius, so repeated calls replace the
        // background rather than edit it.
        int radius = DensityUtils.dip2px(getContext(), 20);
        GradientDrawable normal = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        normal.setCornerRadius(radius);
        pressed.setCornerRadius(radius);
        if (style == 0) {
            normal.setColor(0xFFED610F);
            pressed.setColor(0xFFC8500A);
            setTextColor(Color.WHITE);
        } else {
            normal.setColor(Color.TRANSPARENT);
            normal.setStroke(DensityUtils.dip2px(getContext(), 1), 0xFFFEA50D);
            pressed.setColor(0x33FEA50D);
            // Both states keep the same 1 dp stroke, so the outline width does not change on
            // press.
            pressed.setStroke(DensityUtils.dip2px(getContext(), 1), 0xFFFEA50D);
            setTextColor(0xFFFEA50D);
        }
        StateListDrawable background = DrawableUtils.createSelector(normal, pressed);
        setBackground(background);
    }
}
