/*
 * Builds a centered login-progress box. An account row sits above a row holding a looping frame
 * animation and the text 正在登录.... It implements BindPhoneView so callers can set the account
 * text and show or hide its label. The constructor builds everything through initLayout. Every
 * size is a fraction of DensityUtils.getScreenWidth, so the whole box scales with that value.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.module.login.view.base.BindPhoneView;

public class LoginProgressView extends RelativeLayout implements BindPhoneView {

    private TextView accountValue;
    private TextView accountLabel;
    /**
     * Set at the start of initLayout, before any size is computed. Each dimension is baseUnit
     * times a ratio over 600 or 625, computed with integer division.
     */
    private int baseUnit;

    public LoginProgressView(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        baseUnit = DensityUtils.getScreenWidth(context);

        // LoginBox
        LinearLayout phaseLayout = new LinearLayout(context);
        LinearLayout accountRow = createAccountRow(context);
        LinearLayout buttonRow = createButtonRow(context);
        // Adds a small gap of 10/600 of baseUnit between the account row and the animation row.
        buttonRow.setPadding(0, baseUnit * 10 / 600, 0, 0);

        phaseLayout.addView(accountRow);
        phaseLayout.addView(buttonRow);
        phaseLayout.setOrientation(LinearLayout.VERTICAL);
        // With a baseUnit of 1200, the box is 1200*660/625 = 1267 pixels wide and 1200*200/625 =
        // 384 pixels high, with fractions truncated.
        phaseLayout.setLayoutParams(new RelativeLayout.LayoutParams(baseUnit * 660 / 625, baseUnit * 200 / 625));
        phaseLayout.setPadding(baseUnit * 100 / 600, baseUnit * 40 / 600, baseUnit * 100 / 600, baseUnit * 40 / 600);
        phaseLayout.setBackground(DrawableUtils.getDrawable(context, ImageNames.loadingBackground()));
        phaseLayout.setGravity(Gravity.CENTER);

        setGravity(Gravity.CENTER);
        addView(phaseLayout);
    }

    private LinearLayout createButtonRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = createIconView(context);
        layout.addView(icon);
        TextView text = createLoadingText(context);
        layout.addView(text);
        return layout;
    }

    private ImageView createIconView(Context context) {
        ImageView icon = new ImageView(context);
        AnimationDrawable animationDrawable = createFrameAnimation(context);
        icon.setBackground(animationDrawable);
        // The start is posted to the icon's message queue instead of being called here, so it runs
        // after the current layout-building code has finished on the UI thread.
        icon.post(new AnimationStartTask(this, animationDrawable));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(baseUnit * 30 / 600, baseUnit * 30 / 600);
        rlp.rightMargin = baseUnit * 20 / 600;
        icon.setLayoutParams(rlp);
        return icon;
    }

    private AnimationDrawable createFrameAnimation(Context context) {
        AnimationDrawable anim = new AnimationDrawable();
        // Frames 0 through 35 inclusive give 36 frames of 40 ms each, so one cycle lasts 1440 ms.
        // setOneShot(false) makes it repeat.
        for (int i = 0; i <= 35; ++i) {
            Drawable frame = DrawableUtils.getDrawable(context, ImageNames.loadingFrame(i));
            anim.addFrame(frame, 40);
        }
        anim.setOneShot(false);
        return anim;
    }

    private TextView createLoadingText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText("正在登录...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    private LinearLayout createAccountRow(Context context) {
        LinearLayout layout = new LinearLayout(context);

        accountLabel = new TextView(context);
        // formatBySdkType fills the %s to produce the label text.
        accountLabel.setText(SdkCommonUtils.formatBySdkType("%s账号"));
        accountLabel.setPadding(0, 0, baseUnit * 23 / 600, 0);
        accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        accountLabel.setTextColor(Color.WHITE);

        accountValue = new TextView(context);
        accountValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        accountValue.setTextColor(0xFFEDB70E);
        accountValue.setSingleLine(true);
        // This initial text stays until setAccountText replaces it.
        accountValue.setText("23434234");
        // Combined with single-line mode, a long account is cut off with an ellipsis at the end
        // instead of wrapping.
        accountValue.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(accountLabel);
        layout.addView(accountValue);
        return layout;
    }

    @Override
    public void setUsername(String accountText) {
        accountValue.setText(accountText);
    }

    @Override
    public void setEditable(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Only the label changes and accountValue stays visible. GONE also removes the label's
        // space from the row.
        accountLabel.setVisibility(visibility);
    }
}
