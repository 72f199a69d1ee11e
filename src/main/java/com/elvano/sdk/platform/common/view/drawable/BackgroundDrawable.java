/*
 * Builds solid-colour GradientDrawable backgrounds whose radius is 8dp converted by DensityUtils,
 * either on all four corners or on one bottom corner only.
 */
package com.elvano.sdk.platform.common.view.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtils;

/**
 * 圆角纯色背景：弹窗容器四角圆角；底部左、右按钮只圆底部对应的一个角
 */
public class BackgroundDrawable extends GradientDrawable {

    private static final float RADIUS_DP = 8f;

    public BackgroundDrawable(Context context, int color) {
        setColor(color);
        setCornerRadius(DensityUtils.dip2px(context, RADIUS_DP));
    }

    /**
     * left 为 true 时圆左下角，否则圆右下角
     */
    public BackgroundDrawable(Context context, int color, boolean left) {
        setColor(color);
        float r = DensityUtils.dip2px(context, RADIUS_DP);
        // 顺序：左上、右上、右下、左下，每个角两个半径
        if (left) {
            // Indices 6 and 7 are the bottom-left x and y radii, so only that corner gets r; in
            // the else branch, indices 4 and 5 give the bottom-right corner.
            setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, r, r});
        } else {
            setCornerRadii(new float[]{0, 0, 0, 0, r, r, 0, 0});
        }
    }
}
