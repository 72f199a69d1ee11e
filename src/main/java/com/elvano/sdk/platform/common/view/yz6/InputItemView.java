/*
 * Builds one input row inside a rounded 40dp background, with an optional divider below. The row
 * holds an optional icon, label and prefix, a weighted EditText, then clear, password-toggle and
 * verification-code buttons. Most extras start GONE and are turned on by setters, many of which
 * are aliases for one method. The code button's countdown end times live in a static map keyed by
 * a caller-chosen string, so any InputItemView bound to the same key shows the same remaining
 * seconds. tick refreshes the button once a second through postDelayed until the time runs out.
 */
package com.elvano.sdk.platform.common.view.yz6;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 一行输入框：左侧图标或标签、输入框，右侧清除、密码显示切换和获取验证码按钮，底部分割线。
 * 验证码倒计时以 key 区分，页面重建后仍按剩余时间继续。
 */
public class InputItemView extends LinearLayout {

    /** 密码显示切换：state 1 显示明文，0 隐藏 */
    public interface VisibilityToggleListener {
        /**
         * Called with the new state after the icon has changed; while a listener is set, the view
         * leaves the EditText's transformation alone.
         */
        void onVisibilityChanged(int state);
    }

    /** 验证码倒计时秒数 */
    private static final int COUNTDOWN_SECONDS = 60;
    /** key → 倒计时结束时间 */
    private static final Map<String, Long> COUNTDOWN_END = new HashMap<>();

    private EditText editText;
    private ImageView iconView;
    private TextView labelView;
    private TextView prefixView;
    private TextView clearButton;
    private ImageView toggleView;
    private TextView captchaButton;
    private View divider;

    /**
     * The clear button shows only when this is true and the field holds text.
     */
    private boolean clearEnabled;
    private int toggleState;
    /**
     * Default icon names come from ImageNames; setToggleIcons replaces both.
     */
    private String showIconName = ImageNames.passwordShowIcon();
    private String hideIconName = ImageNames.passwordHideIcon();
    private VisibilityToggleListener toggleListener;
    /**
     * Label restored when a countdown ends; addCaptchaButton changes it.
     */
    private String captchaText = "获取验证码";
    /**
     * Null until a bind or startCountdown call, and while it is null remainingSeconds returns 0.
     */
    private String countdownKey;
    private View.OnClickListener captchaListener;
    /**
     * The pending one-second callback; at most one stays posted, because tick removes the old one
     * first.
     */
    private Runnable countdownTick;

    public InputItemView(Context context, int style) {
        this(context, style, 0);
    }

    public InputItemView(Context context, int style, int labelMode) {
        super(context);
        setOrientation(VERTICAL);
        // labelMode 1 shows the label from the start; any other value hides it until setLabel.
        build(context, labelMode);
    }

    /**
     * These overridable colors are called from build during construction, before any subclass
     * field initializers run.
     */
    protected int textColor() {
        return Color.WHITE;
    }

    protected int hintColor() {
        return 0x80FFFFFF;
    }

    protected int accentColor() {
        return 0xFFFEA50D;
    }

    protected int rowColor() {
        return 0x26FFFFFF;
    }

    protected int dividerColor() {
        return 0x33FFFFFF;
    }

    private int dp(float value) {
        return DensityUtils.dip2px(getContext(), value);
    }

    private void build(Context context, int labelMode) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(10), 0, dp(10), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(rowColor());
        background.setCornerRadius(dp(4));
        row.setBackground(background);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(18), dp(18));
        iconParams.rightMargin = dp(8);
        row.addView(iconView, iconParams);

        labelView = createText(context, 14, textColor());
        labelView.setVisibility(labelMode == 1 ? VISIBLE : GONE);
        row.addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        prefixView = createText(context, 14, textColor());
        prefixView.setVisibility(GONE);
        LayoutParams prefixParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prefixParams.rightMargin = dp(6);
        row.addView(prefixView, prefixParams);

        editText = new EditText(context);
        // No background and no padding, so the rounded row background shows through and the text
        // lines up with the side views.
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine(true);
        editText.setTextColor(textColor());
        editText.setHintTextColor(hintColor());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the field take whatever the fixed-size side views leave.
        row.addView(editText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        clearButton = createText(context, 18, hintColor());
        clearButton.setText("×");
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        row.addView(clearButton, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT));

        toggleView = new ImageView(context);
        toggleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1; state 1 shows plain text.
                toggleState = toggleState == 1 ? 0 : 1;
                updateToggleIcon();
                if (toggleListener != null) {
                    toggleListener.onVisibilityChanged(toggleState);
                } else {
                    // Without a listener, the view switches the transformation itself and puts the
                    // cursor back at the end of the text.
                    editText.setTransformationMethod(toggleState == 1
                            ? HideReturnsTransformationMethod.getInstance()
                            : PasswordTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());
                }
            }
        });
        LayoutParams toggleParams = new LayoutParams(dp(20), dp(20));
        toggleParams.leftMargin = dp(6);
        row.addView(toggleView, toggleParams);

        captchaButton = createText(context, 13, accentColor());
        captchaButton.setGravity(Gravity.CENTER);
        captchaButton.setVisibility(GONE);
        captchaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a countdown are swallowed, and with no bound listener a tap does
                // nothing either.
                if (remainingSeconds() > 0) {
                    return;
                }
                if (captchaListener != null) {
                    captchaListener.onClick(v);
                }
            }
        });
        LayoutParams captchaParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        captchaParams.leftMargin = dp(8);
        row.addView(captchaButton, captchaParams);

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        divider = new View(context);
        divider.setBackgroundColor(dividerColor());
        divider.setVisibility(GONE);
        // The divider is one pixel high, not 1dp.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecked after every edit, including setText("") from the clear button, which
                // hides the button again.
                updateClearButton();
            }
        });
    }

    private TextView createText(Context context, int textSize, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    private void updateClearButton() {
        clearButton.setVisibility(clearEnabled && editText.getText().length() > 0 ? VISIBLE : GONE);
    }

    private void updateToggleIcon() {
        toggleView.setImageDrawable(DrawableUtils.getDrawable(getContext(), toggleState == 1 ? showIconName : hideIconName));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public String getText() {
        return getInputText();
    }

    public void setInputText(String text) {
        editText.setText(text);
        // After a null text the cursor is left as is; otherwise it moves to the end.
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void setText(String text) {
        setInputText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputHint(String hint) {
        setHint(hint);
    }

    public void setIcon(Context context, String imageName) {
        Drawable drawable = DrawableUtils.getDrawable(context, imageName);
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(VISIBLE);
    }

    public void setLeftIcon(Context context, String imageName) {
        setIcon(context, imageName);
    }

    public void setIconResource(Context context, String imageName) {
        setIcon(context, imageName);
    }

    public void setLabel(Context context, String label) {
        labelView.setText(label);
        labelView.setVisibility(VISIBLE);
    }

    public void setPrefixText(Context context, String prefix) {
        prefixView.setText(prefix);
        // An empty or null prefix hides the view, unlike setLabel, which always shows the label.
        prefixView.setVisibility(TextUtils.isEmpty(prefix) ? GONE : VISIBLE);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setInputStyle(int type) {
        setInputType(type);
    }

    /**
     * true：密文输入，并显示明文/密文切换
     */
    public void setPasswordMode(boolean password) {
        if (password) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The toggle restarts in hidden state 0, so a password that was showing is masked
            // again.
            toggleState = 0;
            updateToggleIcon();
            toggleView.setVisibility(VISIBLE);
        } else {
            // Leaving password mode drops any transformation and hides the toggle.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTransformationMethod(null);
            toggleView.setVisibility(GONE);
        }
    }

    public void setToggleVisible(boolean visible) {
        toggleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToggleIcons(Context context, String showImage, String hideImage, VisibilityToggleListener listener) {
        // Replaces both icons and the listener but keeps toggleState, so the new icon matches the
        // current state.
        showIconName = showImage;
        hideIconName = hideImage;
        toggleListener = listener;
        updateToggleIcon();
        toggleView.setVisibility(VISIBLE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addClearButton(Context context) {
        setClearEnabled(true);
    }

    public void setClearEnabled(boolean enabled) {
        clearEnabled = enabled;
        updateClearButton();
    }

    public void setClearVisible(boolean visible) {
        setClearEnabled(visible);
    }

    public void setClearable(boolean clearable) {
        setClearEnabled(clearable);
    }

    public void showClearButton(boolean show) {
        setClearEnabled(show);
    }

    /**
     * 单行输入，键盘显示“完成”，带清除按钮
     */
    public void setupExtras(Context context) {
        // setupInput, initPhoneInput, initExtras and applyStyle all reach this same setup.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addClearButton(context);
    }

    public void setupInput(Context context) {
        setupExtras(context);
    }

    public void initPhoneInput(Context context) {
        setupExtras(context);
    }

    public void initExtras(Context context) {
        setupExtras(context);
    }

    public void applyStyle(Context context) {
        setupExtras(context);
    }

    public void addCaptchaButton(Context context, String text) {
        // Stored so that tick can restore it; if a countdown is running, the next tick overwrites
        // the text with seconds again.
        captchaText = text;
        captchaButton.setText(text);
        captchaButton.setVisibility(VISIBLE);
    }

    public void setCaptchaButton(Context context, String text) {
        addCaptchaButton(context, text);
    }

    /**
     * 获取验证码按钮的点击；倒计时进行中点击无效。key 对应的倒计时还在进行时继续显示剩余秒数
     */
    public void bindCaptchaButton(Context context, String key, View.OnClickListener listener) {
        // Binding to a key whose end time is still ahead resumes its display, while an unknown key
        // shows the plain label at once. This never starts a new countdown.
        countdownKey = key;
        captchaListener = listener;
        captchaButton.setVisibility(VISIBLE);
        tick();
    }

    public void startCountdown(Context context, String key, View.OnClickListener listener) {
        bindCaptchaButton(context, key, listener);
    }

    public void startCaptchaTimer(Context context, String key, View.OnClickListener listener) {
        bindCaptchaButton(context, key, listener);
    }

    public void setCaptchaListener(Context context, String key, View.OnClickListener listener) {
        bindCaptchaButton(context, key, listener);
    }

    public void setCaptchaButtonListener(Context context, String key, View.OnClickListener listener) {
        bindCaptchaButton(context, key, listener);
    }

    /**
     * 验证码已发送：开始 key 对应的 60 秒倒计时
     */
    public void startCountdown(Context context, String key) {
        countdownKey = key;
        synchronized (COUNTDOWN_END) {
            // Overwrites any earlier end time for the key, so a call during a countdown restarts
            // the full 60 seconds.
            COUNTDOWN_END.put(key, System.currentTimeMillis() + COUNTDOWN_SECONDS * 1000L);
        }
        tick();
    }

    private int remainingSeconds() {
        if (countdownKey == null) {
            return 0;
        }
        Long end;
        synchronized (COUNTDOWN_END) {
            end = COUNTDOWN_END.get(countdownKey);
        }
        if (end == null) {
            return 0;
        }
        long left = end - System.currentTimeMillis();
        // Rounds up: 59,001 ms left gives 60 and 1 ms gives 1, so the button unlocks only once the
        // time has fully passed.
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    private void tick() {
        // Cancels any posted tick first, so repeated bind or start calls never leave two timers
        // running on the same button.
        if (countdownTick != null) {
            captchaButton.removeCallbacks(countdownTick);
            countdownTick = null;
        }
        int left = remainingSeconds();
        if (left <= 0) {
            captchaButton.setText(captchaText);
            captchaButton.setEnabled(true);
            return;
        }
        // Example: with 45 s left, the text reads "45s", the button is disabled, and the next
        // check runs in one second.
        captchaButton.setText(left + "s");
        captchaButton.setEnabled(false);
        countdownTick = new Runnable() {
            @Override
            public void run() {
                // Cleared before the call, so the tick started here has no stale callback to
                // remove.
                countdownTick = null;
                tick();
            }
        };
        captchaButton.postDelayed(countdownTick, 1000L);
    }
}
