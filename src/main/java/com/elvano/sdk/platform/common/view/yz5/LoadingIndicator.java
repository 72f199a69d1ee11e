/*
 * Inline status row: a 16dp icon followed by a 12sp message. The whole row starts GONE and appears
 * through showMessage or show, and disappears through hideMessage or hide. setMode chooses between
 * an icon playing LoadingAnimator frames (mode 1) and text only (any other mode); the constructor
 * picks mode 1.
 */
package com.elvano.sdk.platform.common.view.yz5;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;

/**
 * 表单内的提示行：模式 1 带加载动画，模式 2 只有文字。初始隐藏
 */
public class LoadingIndicator extends LinearLayout {

    private ImageView iconView;
    private TextView messageView;

    public LoadingIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(context, 4);
        // The left padding is five times the base: 20dp on the left and 4dp on the other sides.
        setPadding(padding * 5, padding, padding, padding);

        iconView = new ImageView(context);
        int size = DensityUtils.dip2px(context, 16);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        messageView.setTextColor(0xFFED610F);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setMode(1);
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        // Any value other than 1, including 0, removes the icon so only the text remains.
        if (mode == 1) {
            iconView.setVisibility(VISIBLE);
            LoadingAnimator.playFrames(getContext(), iconView);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void showMessage(String message) {
        messageView.setText(message);
        // Setting the text also shows the row, and the current mode is kept.
        setVisibility(VISIBLE);
    }

    public void show(String message) {
        showMessage(message);
    }

    public void hideMessage() {
        setVisibility(GONE);
    }

    public void hide() {
        hideMessage();
    }
}
