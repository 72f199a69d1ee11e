/*
 * Builds the screen that verifies the current phone before it is changed: a notice with the masked
 * number, a captcha field with a send button, a next button and a clickable cannot-receive-SMS
 * line, stacked vertically. createView must run before the setters, which write to the
 * fields it fills. Caller listeners are wrapped with this view in EditorActionHandler,
 * NextButtonClick or ForwardClick. The first two read captchaInput directly and pass its text on
 * only when it is non-empty. Countdown start and stop share the key captcha_time_change_mobile.
 */
package com.elvano.sdk.platform.module.upgrade.changemobile;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.ChangeMobileContract;

public class ChangeMobileView extends BaseLoginView implements ChangeMobileContract {

    private TextView noticeText;

    /**
     * Package-visible so that NextButtonClick and EditorActionHandler can read the captcha text.
     */
    InputItemView captchaInput;

    private Yz6XButton nextButton;
    
    public static final int MODE_CHANGE = 2;

    public static final int MODE_VERIFY = 3;

    private TextView failText;

    public ChangeMobileView(Context context) {
        super(context);
    }

    private TextView createNoticeText(Context context) {
        TextView noticeText = new TextView(context);
        noticeText.setTextColor(0xFFffffff);
        // Shows the raw template, placeholder included, until setMobile replaces it.
        noticeText.setText("换绑之前请先完成手机验证\n\n手机：%1$s");
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noticeText.setPadding(DensityUtils.dip2px(context, 24F), DensityUtils.dip2px(context, 20F), DensityUtils.dip2px(context, 24F),
                DensityUtils.dip2px(context, 13F));
        return noticeText;
    }

    @Override
    public View createView(Context context, String... params) {
        setBackVisible(true);

        LinearLayout wrapper = new LinearLayout(context);
        noticeText = createNoticeText(context);
        LinearLayout.LayoutParams noticeTextLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeTextLP.topMargin = DensityUtils.dip2px(context, 10F);

        captchaInput = new InputItemView(context, 0);
        RelativeLayout.LayoutParams yz6CaptchaEditLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        yz6CaptchaEditLP.topMargin = DensityUtils.dip2px(context, 4F);
        captchaInput.setHint("请输入短信验证码");
        captchaInput.setDividerVisible(false);
        captchaInput.setLeftIcon(context, ImageNames.captchaIcon());
        captchaInput.addCaptchaButton(context, "获取验证码");

        nextButton = new Yz6XButton(context);
        LinearLayout.LayoutParams nextButtonLP = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282F), DensityUtils.dip2px(context, 40F));
        nextButtonLP.topMargin = DensityUtils.dip2px(context, 15F);
        nextButtonLP.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一步");
        nextButton.setStyle(0);

        failText = new TextView(context);
        LinearLayout.LayoutParams failTextLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        failTextLP.topMargin = DensityUtils.dip2px(context, 10F);
        failTextLP.gravity = Gravity.CENTER_HORIZONTAL;
        failText.setText("无法接收短信");
        // The text color comes from a color state list that DrawableUtils builds from two colors,
        // so it changes with the view's state.
        failText.setTextColor(DrawableUtils.createColorStateList(0xFFFF7900, 0xFFFEA50D));
        failText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(noticeText, noticeTextLP);
        wrapper.addView(captchaInput, yz6CaptchaEditLP);
        wrapper.addView(nextButton, nextButtonLP);
        // Added last, so it sits below the next button.
        wrapper.addView(failText, failTextLP);

        return wrapper;
    }

    @Override
    public void startCountdown() {
        if (captchaInput == null) {
            return;
        }

        // Must use the same key as setSendCodeListener so that both calls address the same
        // countdown.
        captchaInput.startCountdown(getContext(), "captcha_time_" + "change_mobile");
    }

    @Override
    public void setImeNextListener(Activity activity, NextClickListener listener) {
        // A null listener returns before the IME option is set, so the keyboard keeps its default
        // action.
        if (listener == null) {
            return;
        }
            // The done action is attached to the captcha field, which is the only input on this
            // screen.
            captchaInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        	captchaInput.getEditText().setOnEditorActionListener(new EditorActionHandler(this, listener));
    }


    @Override
    public void setNextListener(NextClickListener listener) {
        if (listener == null) {
            return;
        }
        // A null listener returns early, leaving any earlier handler on nextButton in place.
        nextButton.setOnClickListener(new NextButtonClick(this, listener));
    }

    @Override
    public void setSendCodeListener(View.OnClickListener listener) {
            // Unlike startCountdown, this has no null guard, so createView must
            // already have run.
            captchaInput.bindCaptchaButton(getContext(), "captcha_time_" + "change_mobile", new ForwardClick(this, listener));
    }

    @Override
    public void setMobile(String mask) {
        // Same template as createNoticeText, so the number takes the place of the visible
        // placeholder.
        String placeHolder = "换绑之前请先完成手机验证\n\n手机：%1$s";
        String phone = String.format(placeHolder, mask);
        SpannableString maskPhone = new SpannableString(phone);
        // The span starts at the placeholder's index in the template. This matches the number's
        // position in the result because all text before it is unchanged. For example, the
        // placeholder sits at index 17, so the mask "138****0000" (11 characters) is colored from
        // 17 to 28.
        maskPhone.setSpan(new ForegroundColorSpan(0xFFFEA50D), placeHolder.indexOf("%1$s"),
                placeHolder.indexOf("%1$s") + mask.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeText.setText(maskPhone);
    }

    @Override
    public void setExtraClickListener(View.OnClickListener listener) {
        // A click on the cannot-receive line calls the listener directly, with no wrapper.
        failText.setOnClickListener(listener);
    }

}
