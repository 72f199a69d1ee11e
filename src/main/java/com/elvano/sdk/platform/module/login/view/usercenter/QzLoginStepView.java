/*
 * The Qz face verification page (FaceVerifyModel): it explains the face check and offers "开始验证",
 * which runs the confirm listener. The back button runs the back listener.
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
import com.elvano.sdk.platform.module.login.view.base.LoginStepView;

/**
 * Holds no state of its own besides the button. Both listeners go straight to views: the confirm
 * listener to the button made in createView and the back listener to the base class back button.
 */
public class QzLoginStepView extends BaseView implements LoginStepView {

    private QzXButton confirmButton;

    public QzLoginStepView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("人脸验证");

        // The tip is fixed text; nothing in this class changes it.
        TextView tip = new TextView(context);
        tip.setText("为保障您的账号安全，请完成本人人脸验证。验证时请正对屏幕，确保光线充足。");
        tip.setTextColor(0xFF313131);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 20);
        tipParams.leftMargin = DensityUtils.dip2px(context, 10);
        tipParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(tip, tipParams);

        confirmButton = new QzXButton(context);
        confirmButton.setText("开始验证");
        confirmButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        // Handed to the base class, so the back button runs whichever listener was set last.
        setBackListener(listener);
    }

    @Override
    public void setConfirmClickListener(View.OnClickListener listener) {
        // Needs createView to have run, since confirmButton is created there; a later call
        // replaces the listener.
        confirmButton.setOnClickListener(listener);
    }
}
