/*
 * The Qz login bulletin page (BulletinModel): the text of the action the server attached to the
 * login, scrollable, and a "我知道了" button that runs the action listener.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.login.view.base.BulletinView;

/**
 * Builds a fixed layout of a scroll box over one button. setContent and setActionListener only
 * reach the text view and the button made in createView, so both need createView to have run
 * first.
 */
public class QzBulletinView extends BaseView implements BulletinView {

    private TextView contentText;
    private QzXButton actionButton;

    public QzBulletinView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // The back button is hidden before the layout is built, so this page offers no back exit
        // of its own and the button is the way forward.
        setBackVisible(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("公告");

        // The ScrollView holds the single TextView as its only child, which a ScrollView requires.
        ScrollView scrollView = new ScrollView(context);
        contentText = new TextView(context);
        contentText.setTextColor(0xFF313131);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        scrollView.addView(contentText);
        // The scroll box is fixed at 120dp high, so text longer than that scrolls inside it
        // instead of pushing the button down.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 120));
        scrollParams.topMargin = DensityUtils.dip2px(context, 15);
        scrollParams.leftMargin = DensityUtils.dip2px(context, 10);
        scrollParams.rightMargin = DensityUtils.dip2px(context, 10);
        root.addView(scrollView, scrollParams);

        actionButton = new QzXButton(context);
        actionButton.setText("我知道了");
        actionButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(actionButton, buttonParams);
        return root;
    }

    @Override
    public void setContent(String content) {
        // Each call replaces the whole text; it does not append.
        contentText.setText(content);
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        // Setting a listener again replaces the previous one on the button.
        actionButton.setOnClickListener(listener);
    }
}
