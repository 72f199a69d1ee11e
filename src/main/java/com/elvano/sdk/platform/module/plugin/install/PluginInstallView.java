/*
 * Shows a prompt asking the user to install a plugin, inside a scroll view so the content can
 * scroll on short screens. A vertical card holds a header with its back control hidden, a message
 * line, and a DualButtonBar whose right button reads install and whose left button offers another
 * method. The public setters only forward to the message text and the bar, so they work once the
 * constructor has built the content.
 */
package com.elvano.sdk.platform.module.plugin.install;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.drawable.BackgroundDrawable;
import com.elvano.sdk.platform.common.view.yz5.HeaderView;

public class PluginInstallView extends ScrollView {
    private int screenWidth;
    private TextView messageText;
    private DualButtonBar buttonBar;
    private HeaderView headerView;

    public PluginInstallView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        screenWidth = DensityUtils.getScreenWidth(context);
        // The content is the scroll view's single child, since a ScrollView accepts only one.
        addView(createContent(context));
    }

    private View createContent(Context context) {
        headerView = new HeaderView(context);
        headerView.setBackVisible(false);
        messageText = createMessageText(context);
        messageText.setText("您尚未安装\"示例安全插件\"，请安装后再进行本次操作。");
        buttonBar = new DualButtonBar(context);
        buttonBar.setRightText("安装");
        buttonBar.setLeftText("使用其他方式");
        LinearLayout container = createContainer(context);
        container.addView(headerView);
        container.addView(messageText);
        container.addView(buttonBar);
        return container;
    }

    private TextView createMessageText(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView messageText = new TextView(context);
        messageText.setTextColor(0xff1b1b1b);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * screenWidth / 600);
        messageText.setLayoutParams(params);
        // Padding is 30/600 of the screen width on the left, right and bottom, with none on top;
        // this gives 54 px on a 1080 px screen.
        int p = 30 * screenWidth / 600;
        messageText.setPadding(p, 0, p, p);

        return messageText;
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundDrawable(new BackgroundDrawable(context, 0xffffffff));
        container.setOrientation(LinearLayout.VERTICAL);
        // LayoutParams here is the FrameLayout kind that ScrollView inherits; the card is exactly
        // one screen wide and centered.
        FrameLayout.LayoutParams lp = new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.setLayoutParams(lp);

        return container;
    }

    public void setLeftClickListener(android.view.View.OnClickListener leftClickListener) {
        buttonBar.setLeftClickListener(leftClickListener);
    }
    
    /**
     * Replaces the default message and left label together; the right label stays as set in
     * createContent.
     */
    public void setMessageAndLeftText(String message, String leftText) {
        messageText.setText(message);
        buttonBar.setLeftText(leftText);
    }
    
    public void setRightClickListener(android.view.View.OnClickListener rightClickListener) {
        buttonBar.setRightClickListener(rightClickListener);
    }

}
