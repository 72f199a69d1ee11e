/*
 * The Yz6 real-name page of the device verification flow (DeviceRealNameVerifyModel): the
 * anti-addiction notice, name and ID-card inputs and a submit button, which hands the typed values
 * with ID type 1 (resident ID card) to the SubRealListener; the listener validates them. When the
 * real name is required the close button is hidden, so the page can only be left by submitting or
 * by the back button.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.base.DeviceRealNameView;

/**
 * Only collects input: no length or format checks happen here, and while no listener is set the
 * submit button does nothing.
 */
public class Yz6DeviceRealNameView extends BaseLoginView implements DeviceRealNameView {

    InputItemView nameInput;
    InputItemView idInput;
    private Yz6XButton submitButton;
    /**
     * Read at click time, so it may be set after createView has run.
     */
    SubRealListener realNameListener;

    public Yz6DeviceRealNameView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView notice = new TextView(context);
        notice.setText("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。");
        notice.setTextColor(Color.WHITE);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.leftMargin = DensityUtils.dip2px(context, 10);
        noticeParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(notice, noticeParams);

        // Name and ID inputs are built the same way, each with a clear button and a label in front
        // of its field.
        nameInput = new InputItemView(context, 0, 1);
        nameInput.addClearButton(context);
        nameInput.setHint("请输入姓名");
        nameInput.setLabel(context, "真实姓名：");
        nameInput.setInputType(1);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(nameInput, nameParams);

        idInput = new InputItemView(context, 0, 1);
        idInput.addClearButton(context);
        idInput.setHint("请输入身份证号");
        idInput.setLabel(context, "身份证号：");
        idInput.setInputType(1);
        LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        idParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(idInput, idParams);

        submitButton = new Yz6XButton(context);
        submitButton.setText("提交认证");
        submitButton.setStyle(0);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (realNameListener != null) {
                    // Both values are trimmed, so spaces typed or pasted around them never reach
                    // the listener; a field holding only spaces arrives as an empty string.
                    realNameListener.onClick(nameInput.getInputText().trim(), 1, idInput.getInputText().trim());
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(submitButton, buttonParams);
        return root;
    }

    @Override
    public void setRealNameRequired(boolean required) {
        // The flag is inverted before it reaches initBase: required true passes false, and
        // required false passes true.
        initBase(!required);
    }

    @Override
    public void setRealNameListener(SubRealListener listener) {
        // Replaces any earlier listener; the submit button reads it at click time.
        this.realNameListener = listener;
    }
}
