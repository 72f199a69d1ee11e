/*
 * Builds a row of a checkbox and a text whose agreement titles are clickable spans. A tap on a
 * title is forwarded to one slot of a three-slot listener array, and the setters may fill that
 * array before or after the row is built. init rebuilds the row from scratch. The one-argument
 * constructor does not call it, so until init runs the checkbox is null, isAgreed returns false
 * and setAgreed does nothing. The checked, check and click setters and getters only forward to the
 * agreement-named ones.
 */
package com.elvano.sdk.platform.common.view.qz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.io.IOException;

/**
 * Qz 协议勾选框：“我已阅读并同意《用户服务协议》、《登录政策》[和《认证服务条款》]”，
 * 每个协议名是一个可点击的链接，点击交给对应的监听。
 */
public class AgreementCheckBox extends LinearLayout {

    private CheckBox checkBox;
    /**
     * Slot 0 is the first title, 1 the second and 2 the third; an empty slot makes that title do
     * nothing on tap.
     */
    private final View.OnClickListener[] linkListeners = new View.OnClickListener[3];
    /**
     * Set only by the three-argument constructor and read when init builds the text.
     */
    private boolean withOperator;

    public AgreementCheckBox(Context context) {
        super(context);
    }

    /**
     * 一键登录页使用，withOperator 为 true 时带第三个协议链接
     */
    public AgreementCheckBox(Context context, int style, boolean withOperator) {
        super(context);
        this.withOperator = withOperator;
        init(context);
    }

    /**
     * Colour hooks for subclasses; textColor is read in init, and linkColor on every redraw of a
     * link.
     */
    protected int textColor() {
        return 0xFF626262;
    }

    protected int linkColor() {
        return 0xFF1F87FC;
    }

    public void init(Context context) {
        // Clears old children, so a second init replaces the row instead of appending another one.
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        checkBox = new CheckBox(context);
        int size = DensityUtils.dip2px(context, 14);
        try {
            Drawable button = DrawableUtils.createCheckBoxDrawable(context, ImageNames.checkBoxUnchecked(),
                    ImageNames.checkBoxChecked(), size, size);
            checkBox.setButtonDrawable(button);
        } catch (IOException e) {
            // 没有图片时保留系统样式
        }
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(textColor());
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        appendLink(text, "《用户服务协议》", 0);
        text.append("、");
        appendLink(text, "《登录政策》", 1);
        if (withOperator) {
            text.append("和");
            appendLink(text, "《认证服务条款》", 2);
        }
        textView.setText(text);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the tint drawn on a pressed span.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero width with weight 1 lets the text fill the rest of the row and wrap beside the
        // checkbox.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = DensityUtils.dip2px(context, 4);
        addView(textView, textParams);
    }

    private void appendLink(SpannableStringBuilder text, String name, final int index) {
        // The span covers exactly the appended title and is exclusive at both ends, so the next
        // append stays outside it; e.g. after the 7-character prefix, the 8-character first title
        // spans 7 to 15.
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The slot is read at tap time, so a listener set after init still works.
                if (linkListeners[index] != null) {
                    linkListeners[index].onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor());
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isAgreed() {
        return checkBox != null && checkBox.isChecked();
    }

    public boolean isChecked() {
        return isAgreed();
    }

    public void setAgreed(boolean agreed) {
        if (checkBox != null) {
            checkBox.setChecked(agreed);
        }
    }

    public void setChecked(boolean checked) {
        setAgreed(checked);
    }

    /** 第一个协议链接 */
    public void setAgreementListener(View.OnClickListener listener) {
        linkListeners[0] = listener;
    }

    public void setCheckListener(View.OnClickListener listener) {
        setAgreementListener(listener);
    }

    /** 第二个协议链接 */
    public void setPrivacyPolicyListener(View.OnClickListener listener) {
        linkListeners[1] = listener;
    }

    public void setClickListener(View.OnClickListener listener) {
        setPrivacyPolicyListener(listener);
    }

    /** 第三个协议链接 */
    public void setVerifyListener(View.OnClickListener listener) {
        linkListeners[2] = listener;
    }
}
