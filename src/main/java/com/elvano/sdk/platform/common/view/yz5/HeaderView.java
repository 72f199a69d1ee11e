/*
 * Header bar for a popup with a single 44dp back button pinned left and centred vertically; a tap
 * calls onBackPressed on the hosting Activity.
 */
package com.elvano.sdk.platform.common.view.yz5;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;

/**
 * 弹窗顶部栏：左侧返回按钮，点击返回上一页
 */
public class HeaderView extends RelativeLayout {

    private TextView backButton;

    public HeaderView(Context context) {
        super(context);
        backButton = new TextView(context);
        backButton.setText("‹");
        backButton.setTextColor(0xFF999999);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backButton.setGravity(Gravity.CENTER);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not an Activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        int size = DensityUtils.dip2px(context, 44);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        addView(backButton, params);
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the bar.
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
