/*
 * The Qz "无法接收短信" page (FindSmsTipModel): a tip, the customer service line and a "联系客服" button that
 * runs the CallListener.
 */
package com.elvano.sdk.platform.module.upgrade.view.qz;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.upgrade.view.base.NoticeView;

/**
 * Needs createView to have run before setTip or setServiceText, since both write to the TextViews
 * it creates.
 */
public class QzNoticeView extends BaseView implements NoticeView {

    private TextView tipText;
    private TextView serviceText;
    private QzXButton callButton;
    /**
     * Package-private and read on each click rather than captured, so setCallListener can come
     * before or after the layout is built and can swap the handler later; while it is null the
     * button does nothing.
     */
    CallListener callListener;

    public QzNoticeView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // The title comes from the hook below, so a subclass only overrides getTitleText to rename
        // the page.
        setTitle(getTitleText());

        tipText = new TextView(context);
        // Default wording, shown until setTip replaces it.
        tipText.setText("如果您的手机号已停用或无法接收短信，请联系人工客服处理");
        tipText.setTextColor(0xFF313131);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtils.dip2px(context, 20);
        tipParams.leftMargin = DensityUtils.dip2px(context, 10);
        tipParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(tipText, tipParams);

        // No initial text: this line stays blank until setServiceText supplies it.
        serviceText = new TextView(context);
        serviceText.setTextColor(0xFF1F87FC);
        serviceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams serviceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        serviceParams.topMargin = DensityUtils.dip2px(context, 10);
        serviceParams.leftMargin = DensityUtils.dip2px(context, 10);
        // Unlike the tip, only a left margin is set, so the service line may run to the right
        // edge.
        root.addView(serviceText, serviceParams);

        callButton = new QzXButton(context);
        callButton.setText("联系客服");
        callButton.setStyle(0);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callListener != null) {
                    callListener.onClick();
                }
            }
        });
        // 282 by 40 dp converted to pixels for this screen, centered under the text with a 20 dp
        // gap.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(callButton, buttonParams);
        return root;
    }

    /**
     * The page title; the forgot-password page that reuses this panel names itself.
     */
    protected String getTitleText() {
        return "无法接收短信";
    }

    @Override
    public void setTip(String tip) {
        // Replaces the default tip text set in createView.
        tipText.setText(tip);
    }

    @Override
    public void setServiceText(String text) {
        serviceText.setText(text);
    }

    @Override
    public void setCallListener(CallListener listener) {
        // Only stores the listener; the click handler built in createView picks it up on the next
        // tap.
        this.callListener = listener;
    }
}
