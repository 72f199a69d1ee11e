/*
 * Builds the phone-verification screen shown before changing the bound mobile. A tip with the
 * current number, a code input with a send-code button, a next button and a "cannot receive SMS"
 * link are stacked vertically. createView must run first, because every setter uses the widgets it
 * creates. The next button and keyboard done action go through checks that the code is non-empty,
 * while the send-code and no-SMS listeners are attached as given. The key
 * "captcha_time_change_mobile" links the send-code button to its countdown.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.upgrade.contract.ChangeMobileContract;

public class MobileUpgradeView extends BaseView implements ChangeMobileContract {

    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * Package-private so the click and editor listeners in this package can read the entered code.
     */
    InputFieldView codeInput;
    private TextView tipView;
    private TextView noSmsTipView;
    private QzXButton nextButton;

    public MobileUpgradeView(Context context) {
        super(context);
    }

    /**
     * Shows the text with the raw placeholder until setMobile replaces it with the formatted
     * number.
     */
    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xff313131);
        view.setText("换绑之前请先完成手机验证\n\n手机：%1$s");
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is given in dp and converted to pixels: 24 left and right, 20 top, 13 bottom.
        view.setPadding(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 20),
                DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 13));
        return view;
    }

    @Override
    public View createView(Context context, String... args) {
        setCloseButtonVisible(true);
        setTitle("验证手机");
        LinearLayout layout = new LinearLayout(context);
        tipView = createTipView(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = DensityUtils.dip2px(context, 10);

        codeInput = new InputFieldView(context, 0);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = DensityUtils.dip2px(context, 4);
        codeInput.setHint("请输入短信验证码");
        codeInput.setClearable(false);
        codeInput.setIconResource(context, ImageNames.phoneIcon());
        codeInput.setPrefixText(context, "");

        nextButton = new QzXButton(context);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        lp3.topMargin = DensityUtils.dip2px(context, 15);
        lp3.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一步");
        nextButton.setButtonStyle(0);

        noSmsTipView = new TextView(context);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.topMargin = DensityUtils.dip2px(context, 10);
        lp4.gravity = Gravity.CENTER_HORIZONTAL;

        noSmsTipView.setText("无法接收短信");
        ColorStateList colorStateList =
                DrawableUtils.createColorStateList(0xff025dcf, 0xff1f87fc);
        noSmsTipView.setTextColor(colorStateList);
        noSmsTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The order of the addView calls sets the top-to-bottom order: tip, code input, next
        // button, no-SMS link.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tipView, lp1);
        layout.addView(codeInput, lp2);
        layout.addView(nextButton, lp3);
        layout.addView(noSmsTipView, lp4);
        return layout;
    }

    @Override
    public void setImeNextListener(Activity activity, NextClickListener listener) {
        // A null listener keeps whatever editor listener was set before.
        if (listener == null) {
            return;
        }
        // The done action makes the keyboard show a done key, which triggers ImeDoneListener.
        codeInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.getEditText().setOnEditorActionListener(new ImeDoneListener(this, listener));
    }

    @Override
    public void setNextListener(NextClickListener listener) {
        if (listener == null) {
            return;
        }
        nextButton.setOnClickListener(new NextButtonClickListener(this, listener));
    }

    @Override
    public void startCountdown() {
        // Ignores calls that come before createView has built the input.
        if (codeInput == null) {
            return;
        }
        codeInput.startCountdown(getContext(), "captcha_time_change_mobile");
    }

    @Override
    public void setSendCodeListener(View.OnClickListener listener) {
        // Uses the same key as startCountdown, so the button and the countdown share one timer.
        codeInput.bindCaptchaButton(getContext(), "captcha_time_change_mobile",
                new ClickDelegate(this, listener));
    }

    @Override
    public void setMobile(String mobile) {
        // String.format fills %1$s with the number. For example, "X" gives the tip text ending in
        // "手机：X", and null is printed as "null".
        SpannableString s = new SpannableString(
                String.format("换绑之前请先完成手机验证\n\n手机：%1$s", mobile));
        tipView.setText(s);
    }


    @Override
    public void setExtraClickListener(View.OnClickListener listener) {
        // Attached directly, with no input check or wrapper.
        noSmsTipView.setOnClickListener(listener);
    }
}
