/*
 * The Qz scan-login confirmation page (QRLoginModel): after a login QR code was scanned it asks
 * whether to log in on the other device. "确认登录" runs the confirm listener; "取消" and the back button
 * run the close listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.QRLoginLayout;

public class QzQRLoginLayout extends BaseView implements QRLoginLayout {

    private QzXButton confirmButton;
    private TextView cancelText;

    public QzQRLoginLayout(Context context) {
        super(context);
    }

    /**
     * Stacks a centred tip, a fixed-width confirm button and a plain-text cancel link from top to
     * bottom. The args are not read.
     */
    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("扫码登录");

        TextView tip = new TextView(context);
        tip.setText("您正在使用当前账号登录其他设备，请确认是否本人操作");
        tip.setTextColor(0xFF313131);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The tip spans the full width, so centre gravity centres each wrapped line within the
        // panel.
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(tip, tipParams);

        confirmButton = new QzXButton(context);
        confirmButton.setText("确认登录");
        confirmButton.setStyle(0);
        // The confirm button is fixed at 282 x 40 dp and centred by layout gravity instead of
        // stretching to the panel width.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);

        // Cancel is drawn as grey 13 sp text rather than as a second button.
        cancelText = new TextView(context);
        cancelText.setText("取消");
        cancelText.setTextColor(0xFFA0A0A0);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = DensityUtils.dip2px(context, 12);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(cancelText, cancelParams);
        return root;
    }

    /**
     * One listener serves both the cancel text and BaseView's back button, so leaving the page
     * either way runs the same code.
     */
    @Override
    public void setCloseClickListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
        setBackListener(listener);
    }

    /**
     * confirmButton is assigned in createView, so this has to run after the view exists.
     */
    @Override
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
