/*
 * The Yz6 scan-login confirmation page (QRLoginModel): after a login QR code was scanned it asks
 * whether to log in on the other device. "确认登录" runs the confirm listener; "取消" and the back button
 * run the close listener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.base.QRLoginLayout;

/**
 * A vertical column of title, tip, confirm button and a plain cancel text, with the two clickable
 * views kept in fields for the listener setters.
 */
public class Yz6QRLoginLayout extends BaseLoginView implements QRLoginLayout {

    private Yz6XButton confirmButton;
    private TextView cancelText;

    public Yz6QRLoginLayout(Context context) {
        super(context);
    }

    /**
     * The args are not read; every text on the page is fixed.
     */
    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("扫码登录");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tip = new TextView(context);
        tip.setText("您正在使用当前账号登录其他设备，请确认是否本人操作");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(tip, tipParams);

        confirmButton = new Yz6XButton(context);
        confirmButton.setText("确认登录");
        confirmButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);

        // Cancel is a plain grey TextView, not a button, and is centred under the confirm button.
        cancelText = new TextView(context);
        cancelText.setText("取消");
        cancelText.setTextColor(0xFFC6C6C6);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = DensityUtils.dip2px(context, 12);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(cancelText, cancelParams);
        return root;
    }

    @Override
    public void setCloseClickListener(View.OnClickListener listener) {
        // One listener serves both the cancel text and the base view's back control, so both ways
        // out of the page reach the same handler.
        cancelText.setOnClickListener(listener);
        setBackListener(listener);
    }

    @Override
    public void setConfirmClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; null removes it.
        confirmButton.setOnClickListener(listener);
    }
}
