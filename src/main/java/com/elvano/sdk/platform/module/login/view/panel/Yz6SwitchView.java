/*
 * The Yz6 real-name success page (RealNameSuccessModel): it shows the verified name, the ID type
 * label and the ID number the model passes, and a "确定" button that runs the close listener. The
 * back button, which returns to the personal center, shows only when the model says that page is
 * behind this one.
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
import com.elvano.sdk.platform.module.login.view.base.SwitchView;

/**
 * Shows two info lines, filled by setInfo after the layout is built, and one close button; the
 * back control starts hidden.
 */
public class Yz6SwitchView extends BaseLoginView implements SwitchView {

    private TextView nameText;
    private TextView cardText;
    private Yz6XButton confirmButton;

    public Yz6SwitchView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        // Hidden while the layout is built, so the back control stays off unless
        // setPersonalCenterVisible(true) is called later.
        setBackVisible(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("实名认证成功");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Both info lines start empty and share one style; their text only comes from setInfo.
        nameText = createInfoText(context);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DensityUtils.dip2px(context, 20);
        // Info lines are indented 20 dp and left-aligned, while the title and button are centred.
        nameParams.leftMargin = DensityUtils.dip2px(context, 20);
        root.addView(nameText, nameParams);

        cardText = createInfoText(context);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = DensityUtils.dip2px(context, 10);
        cardParams.leftMargin = DensityUtils.dip2px(context, 20);
        root.addView(cardText, cardParams);

        confirmButton = new Yz6XButton(context);
        confirmButton.setText("确定");
        confirmButton.setStyle(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    private TextView createInfoText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    @Override
    public void setPersonalCenterVisible(boolean visible) {
        // Just toggles the base view's back control; this page does not track the setting itself.
        setBackVisible(visible);
    }

    @Override
    public void setInfo(String name, String idTypeLabel, String card) {
        // A null name prints as an empty value, leaving the label alone, for example "真实姓名：".
        nameText.setText("真实姓名：" + (name == null ? "" : name));
        // Only the card number is null-guarded; the label is joined as passed. For example, label
        // "证件" with card "123" gives "证件：123".
        cardText.setText(idTypeLabel + "：" + (card == null ? "" : card));
    }

    @Override
    public void setCloseListener(View.OnClickListener listener) {
        // The 确定 button is the only control that gets the close listener; back is handled
        // separately by the base view.
        confirmButton.setOnClickListener(listener);
    }
}
