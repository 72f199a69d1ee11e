/*
 * Converts dp and sp sizes to whole pixels using the display metrics of the given Context, and
 * returns the screen width.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算工具
 */
public class DensityUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px（按字体缩放比例换算，与 dip2px 不同）
     */
    public static int scaledDimension(Context context, float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
