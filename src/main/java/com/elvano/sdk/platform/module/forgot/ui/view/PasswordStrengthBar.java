/*
 * Horizontal bar of three equal-width views, each 4dp high and separated by 4dp gaps. setLevel
 * colours the segments from the left in that level's colour. Level 2, for example, paints segments
 * 0 and 1 with LEVEL_COLORS[1] and resets segment 2 to EMPTY_COLOR.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.DensityUtils;

/**
 * 密码强度条：三段，按强度（1 弱、2 中、3 强）点亮前几段，颜色与强度文字一致
 */
class PasswordStrengthBar extends LinearLayout {

    private static final int[] LEVEL_COLORS = {-705219, -20974, -14367346};
    private static final int EMPTY_COLOR = 0x33FFFFFF;
    private final View[] segments = new View[3];

    PasswordStrengthBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int gap = DensityUtils.dip2px(context, 4);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new View(context);
            segments[i].setBackgroundColor(EMPTY_COLOR);
            // Width 0 with weight 1 splits the row evenly among the three segments.
            LayoutParams params = new LayoutParams(0, DensityUtils.dip2px(context, 4), 1);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(segments[i], params);
        }
    }

    void setLevel(int level) {
        // Out-of-range levels, including 0, leave the bar as it was rather than clearing it.
        if (level < 1 || level > segments.length) {
            return;
        }
        for (int i = 0; i < segments.length; i++) {
            segments[i].setBackgroundColor(i < level ? LEVEL_COLORS[level - 1] : EMPTY_COLOR);
        }
    }
}
