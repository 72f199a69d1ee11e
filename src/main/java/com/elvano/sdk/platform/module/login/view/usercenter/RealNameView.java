/*
 * Builds the real-name verification screen on top of BaseView: a notice text carrying a
 * RealNameNoticeSpan, name and ID card inputs, and two buttons with switch-account on the left and
 * submit on the right. createView assigns the inputs and both button layouts, so the listener
 * setters only take effect after it has run. Submission goes through a RealNameSubmitClickListener
 * that receives this view and the caller's SubRealListener. The switch-account listener also
 * serves as the back action.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import com.elvano.sdk.platform.common.view.qz.QzXButton;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.module.login.view.base.TipView;
import com.elvano.sdk.platform.notice.AccountManager;

public class RealNameView extends BaseView implements TipView {

    /**
     * Fixed ids for the RelativeLayout BELOW chain. The name input sits below ID_LABEL, the ID
     * card input below ID_NAME_INPUT, and both buttons below id 3, which equals ID_ID_CARD_INPUT.
     */
    private static final int ID_LABEL = 1;

    private static final int ID_NAME_INPUT = 2;

    private static final int ID_ID_CARD_INPUT = 3;

    /**
     * Package-visible, and null until createView assigns them.
     */
    InputFieldView nameInput;
    InputFieldView idCardInput;

    private RelativeLayout switchAccountLayout;
    private RelativeLayout submitLayout;

    /**
     * Passes the current account from AccountManager and two close-page strings to BaseView, then
     * hides the back button.
     */
    public RealNameView(Context context) {
        super(context, AccountManager.getInstance().accountName, "关闭身份认证页", "closeidentity");
        showBackButton(false);
    }

    /**
     * ColorStateList takes the first matching state set, so the pressed entry must come before the
     * empty set, which matches anything. Switch button: 0xff424242 when pressed, otherwise
     * 0xff626262. Submit button: white in both states.
     */
    private ColorStateList createTextColorList(Context context, boolean defaulted) {
        int defaultColor[] = new int[]{0xff424242, 0xff626262};
        int selectedColor[] = new int[]{0xffffffff, 0xffffffff};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        int[] colors = defaulted ? defaultColor : selectedColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Besides returning the background, this positions the button through lp. The switch button
     * aligns to the parent's left and the submit button to its right, each 25dp from its edge.
     */
    private Drawable createButtonBackground(Context context, boolean defaulted, RelativeLayout.LayoutParams lp) {
        Drawable defaultBackground = null, pressedBackground = null;
        if (defaulted) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lp.leftMargin = DensityUtils.dip2px(context, 25);
            defaultBackground = DrawableUtils.getDrawable(context, ImageNames.switchButtonNormal());
            pressedBackground = DrawableUtils.getDrawable(context, ImageNames.switchButtonPressed());
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.rightMargin = DensityUtils.dip2px(context, 25);
            defaultBackground = DrawableUtils.getDrawable(context, ImageNames.submitButtonNormal());
            pressedBackground = DrawableUtils.getDrawable(context, ImageNames.submitButtonPressed());
        }
        return DrawableUtils.createSelector(defaultBackground, pressedBackground);
    }

    private RelativeLayout createButton(Context context, String text, int align, boolean defaulted) {
        RelativeLayout layout = new RelativeLayout(context);
        TextView view = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(createTextColorList(context, defaulted));
        view.setGravity(Gravity.CENTER);

        // The outer button is 134 by 36 dp with a 10dp top margin. createButtonBackground adds its
        // left or right alignment rule to lp1 before lp1 is applied.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 134), DensityUtils.dip2px(context, 36));
        lp1.topMargin = DensityUtils.dip2px(context, 10);
        layout.setBackground(createButtonBackground(context, defaulted, lp1));
        // Literal 3 is ID_ID_CARD_INPUT, which places both buttons under the ID card field.
        lp1.addRule(RelativeLayout.BELOW, 3);
        layout.setLayoutParams(lp1);
        layout.addView(view, lp);
        return layout;
    }

    private TextView createAgreementText(Context context) {
        TextView tView = new TextView(context);
        String noticeText = "按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。";
        SpannableString spannable = new SpannableString(noticeText);
        // The span covers characters 36 up to 53 (end exclusive) of the notice, so editing the
        // text shifts which characters it covers.
        spannable.setSpan(new RealNameNoticeSpan(this), 36, 53,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With a transparent highlight color, no selection highlight is drawn over the spanned
        // text.
        tView.setHighlightColor(Color.TRANSPARENT);
        tView.setText(spannable);
        tView.setTextColor(0xff313131);
        tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tView.setPadding(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 24),
                0);
        tView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tView;
    }

    @Override
    public View createView(Context context, String... args) {
        setTitle("实名认证");
        RelativeLayout layout = new RelativeLayout(context);
        TextView tipText = createAgreementText(context);
        tipText.setId(ID_LABEL);
        RelativeLayout.LayoutParams tiplp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tiplp.leftMargin = DensityUtils.dip2px(context, 10);
        tiplp.rightMargin = DensityUtils.dip2px(context, 10);
        tiplp.topMargin = DensityUtils.dip2px(context, 20);

        nameInput = new InputFieldView(context, 0, 1);
        nameInput.setId(ID_NAME_INPUT);
        nameInput.applyStyle(context);
        nameInput.setHint("请输入姓名");
        nameInput.setLabel(context, "真实姓名：");
        nameInput.setInputType(1);
        RelativeLayout.LayoutParams nameinputlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameinputlp.addRule(RelativeLayout.BELOW, ID_LABEL);
        nameinputlp.topMargin = DensityUtils.dip2px(context, 10);

        idCardInput = new InputFieldView(context, 0, 1);
        idCardInput.setId(ID_ID_CARD_INPUT);
        idCardInput.applyStyle(context);
        idCardInput.setHint("请输入身份证号");
        idCardInput.setLabel(context, "身份证号：");
        idCardInput.setInputType(1);


        RelativeLayout.LayoutParams idcardinputlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        idcardinputlp.addRule(RelativeLayout.BELOW, ID_NAME_INPUT);
        idcardinputlp.topMargin = DensityUtils.dip2px(context, 10);

        // The switch button gets the grey-text styling (defaulted true), and the submit button
        // gets the white-text styling.
        switchAccountLayout = createButton(context, "切换账号", 0xff626262, true);

        submitLayout = createButton(context, "提交认证", 0xffffffff, false);

        layout.addView(tipText, tiplp);
        layout.addView(nameInput, nameinputlp);
        layout.addView(idCardInput, idcardinputlp);

        layout.addView(switchAccountLayout);
        layout.addView(submitLayout);
        return layout;
    }


    @Override
    public void bindSubRealListener(Context context, SubRealListener subRealListener) {

    }

    @Override
    public void bindNotice(TextView textView, String txt) {

    }

    @Override
    public void setSubRealListener(SubRealListener subRealListener) {
        // submitLayout is set only in createView, so calling this earlier throws
        // NullPointerException.
        submitLayout.setOnClickListener(new RealNameSubmitClickListener(this, subRealListener));
    }

    @Override
    public void setNotice(String ret, int platform) {

    }

    @Override
    public void showNotice(String ret, int platform, boolean hasClickedUpload) {

    }

    @Override
    public void setIdTypes(String[] args) {

    }

    @Override
    public void setCloseClickListener(View.OnClickListener l) {
        // One listener serves both the switch button and the back action. Before createView,
        // neither is registered.
        if (switchAccountLayout != null) {
            switchAccountLayout.setOnClickListener(l);
            setBackClickListener(l);
        }

    }

    @Override
    public void setCloseButtonVisible(boolean enabled) {

    }


    private QzXButton extraButton;
    private TextView guestTipsView;

    private QzXButton ensureExtraButton() {
        if (extraButton == null) {
            extraButton = new QzXButton(getContext());
            extraButton.setText("实名认证");
            extraButton.setStyle(0);
            extraButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 282), DensityUtils.dip2px(getContext(), 40));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = DensityUtils.dip2px(getContext(), 10);
            addContentView(extraButton, params);
        }
        return extraButton;
    }

    @Override
    public void setExtraButtonVisible(boolean visible) {
        ensureExtraButton().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtraButtonClickListener(View.OnClickListener listener) {
        ensureExtraButton().setOnClickListener(listener);
    }

    @Override
    public void setGuestTips(String tips) {
        if (guestTipsView == null) {
            guestTipsView = new TextView(getContext());
            guestTipsView.setTextColor(0xFF1F87FC);
            guestTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dip2px(getContext(), 10);
            params.rightMargin = DensityUtils.dip2px(getContext(), 10);
            params.topMargin = DensityUtils.dip2px(getContext(), 10);
            addContentView(guestTipsView, params);
        }
        guestTipsView.setText(tips);
    }
}
