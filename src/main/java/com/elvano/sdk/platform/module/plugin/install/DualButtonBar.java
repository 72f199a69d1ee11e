/*
 * Builds a two-button action bar as a vertical layout. Its first child is a one-pixel grey line,
 * and its second is a horizontal row holding the left button, a one-pixel vertical line and the
 * right button. Every size is scaled from a 600-unit design width to the screen width read at the
 * start of initView, before any button is built. Callers set text, click listeners and visibility
 * through the public setters after construction.
 */
package com.elvano.sdk.platform.module.plugin.install;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.drawable.BackgroundDrawable;

public class DualButtonBar extends LinearLayout {
    private int screenWidth;
    private Button leftButton;
    private Button rightButton;

    public DualButtonBar(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // -1 is below zero, so initView replaces it with the default top margin.
        initView(context, -1);
    }
    
    public DualButtonBar(Context context, int marginTop) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initView(context, marginTop);
    }
    
    private TextView createHorizontalDivider(Context context) {
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        TextView divider = new TextView(context);
        divider.setGravity(Gravity.CENTER);
        divider.setBackgroundColor(0xffb5b3b4);
        divider.setLayoutParams(lp);
        return divider;
    }
    
    private TextView createVerticalDivider(Context context) {
        LinearLayout.LayoutParams lp = new LayoutParams(1, LayoutParams.FILL_PARENT);
        TextView divider = new TextView(context);
        divider.setGravity(Gravity.CENTER);
        divider.setBackgroundColor(0xffb5b3b4);
        divider.setLayoutParams(lp);
        return divider;
    }
    
    private Button createButton(Context context, Drawable background, int padding, boolean isLeft) {
        Button btn = new Button(context);
        btn.setTextColor(isLeft ? 0xffcdccce : 0xffff6815);
        // Text size is 34/600 of the screen width in pixels; for a 1080 px screen that is 36720 /
        // 600, truncated to 61 px.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * screenWidth / 600);
        btn.setBackgroundDrawable(background);
        btn.setGravity(Gravity.CENTER);
        int p = 20 *  screenWidth / 600;
        btn.setPadding(0, p, 0, p);
        // Zero width with weight 1 makes both buttons share the row's width equally; when one is
        // GONE the other takes all of it.
        btn.setLayoutParams(new LayoutParams(0, LayoutParams.FILL_PARENT, 1));
        return btn;
    }
    
    private void initView(Context context, int marginTop) {
        screenWidth = DensityUtils.getScreenWidth(context);
        // Any negative value selects the default of 20/600 of the screen width, for example 36 px
        // on a 1080 px screen.
        if (marginTop < 0) {
            marginTop = (20 * screenWidth / 600);
        }
        LinearLayout bottomContainer = new LinearLayout(context);
        int height = 87;
        // The bar's height is 87/600 of the screen width, which is 156 px on a 1080 px screen.
        // These params are set on the bar itself, so they take effect when the bar sits in a
        // LinearLayout parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height * screenWidth / 600);
        lp.topMargin = marginTop;
        setLayoutParams(lp);
        
        int bgColor = 0xffdedcdc;
        // Each button gets its own selector built from two BackgroundDrawables; the left and right
        // selectors differ only in the boolean passed with the grey fill color.
        Drawable normalBg = DrawableUtils.createSelector(new BackgroundDrawable(context, -1), new BackgroundDrawable(context, bgColor, true));
        leftButton = createButton(context, normalBg, 0, true);
        
        normalBg = DrawableUtils.createSelector(new BackgroundDrawable(context, -1), new BackgroundDrawable(context, bgColor, false));
        rightButton = createButton(context, normalBg, 0, false);
        
        TextView divider = createVerticalDivider(context);
        
        bottomContainer.addView(leftButton);
        bottomContainer.addView(divider);
        bottomContainer.addView(rightButton);
        
        divider = createHorizontalDivider(context);
        addView(divider);
        addView(bottomContainer);
    }
    
    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
    
    public void setLeftText(String text) {
        leftButton.setText(text);
    }
    
    public void setRightText(String text) {
        rightButton.setText(text);
    }
    
    public void setRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
    
    public void setButtonsVisible(boolean left, boolean right) {
        // GONE rather than INVISIBLE frees the button's space, so the visible button widens; the
        // vertical divider stays in either case.
        leftButton.setVisibility(left ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(right ? View.VISIBLE : View.GONE);
    }
}
