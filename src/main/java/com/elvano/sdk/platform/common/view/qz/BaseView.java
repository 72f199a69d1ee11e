/*
 * Back taps go to a settable listener or, when none is set, to the hosting Activity's
 * onBackPressed. Close taps first report the stored close event through LoginEventReporter when it
 * has text, then finish the Activity. The close button starts hidden, and the two constructors
 * that take close text and tag show it through setCloseEvent. Back visibility combines two flags,
 * and checkClickInterval gives subclasses a per-key one-second tap throttle. Several setters have
 * alias names that only forward.
 */
package com.elvano.sdk.platform.common.view.qz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Qz 页面基类：白色圆角面板，标题栏带返回/关闭，内容由子类的 createView 生成。
 * createView 在构造方法里执行，子类字段的初始值在 createView 里还没有赋上。
 */
public abstract class BaseView extends RelativeLayout {

    /** 同一按钮两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 1000L;

    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView backButton;
    private TextView closeButton;
    private View.OnClickListener backListener;
    /**
     * Both flags must be true for the back button to show; otherwise it is INVISIBLE, so its 44dp
     * slot stays.
     */
    private boolean backEnabled = true;
    private boolean backVisible = true;
    /**
     * Time of the last accepted tap for each key, in milliseconds, kept for the life of the view.
     */
    private final Map<String, Long> clickTimes = new HashMap<>();

    /**
     * Close event; a null closeText means close taps finish without reporting. Written only by
     * setCloseEvent.
     */
    private int closeCode;
    private String closeText;
    private String closeTag;

    public BaseView(Context context) {
        // createView then receives zero args.
        this(context, new String[0]);
    }

    public BaseView(Context context, String... args) {
        super(context);
        build(context, args);
    }

    /**
     * account becomes createView's only arg, and the close event gets code 0.
     */
    public BaseView(Context context, String account, String closeText, String closeTag) {
        super(context);
        build(context, account);
        setCloseEvent(0, closeText, closeTag);
    }

    public BaseView(Context context, int closeCode, String closeText, String closeTag) {
        super(context);
        build(context);
        setCloseEvent(closeCode, closeText, closeTag);
    }

    /**
     * cancelable sets back visibility after build, so createView ran with the default visible
     * state.
     */
    public BaseView(Context context, boolean cancelable, String... args) {
        super(context);
        build(context, args);
        setBackVisible(cancelable);
    }

    /**
     * 子类生成面板内容
     */
    protected abstract View createView(Context context, String... args);

    /**
     * The title, header buttons and content column all exist before createView runs at the end, so
     * createView may call setTitle, setCloseVisible or addContentView.
     */
    private void build(Context context, String... args) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);
        panel.setPadding(0, 0, 0, dp(20));

        RelativeLayout header = new RelativeLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF313131);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleView, titleParams);

        backButton = createHeaderButton(context, "‹", 28);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default; onBackPressed is not called as well.
                if (backListener != null) {
                    backListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(44), dp(44));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(backButton, backParams);

        closeButton = createHeaderButton(context, "×", 24);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report comes before finish; a context that is not an Activity leaves the
                // button doing no more than the report.
                if (closeText != null) {
                    LoginEventReporter.reportModeEvent(getContext(), closeCode, closeText, closeTag);
                }
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(44), dp(44));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(closeButton, closeParams);
        // Hidden until setCloseEvent or setCloseVisible(true) is called.
        closeButton.setVisibility(View.GONE);
        panel.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(20), 0, dp(20), 0);
        panel.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The smaller of screen width less dp(20) and dp(340); e.g. if dp(20) is 40 and dp(340) is
        // 680, a 600 screen gives 560 and a 1080 screen gives 680.
        int width = Math.min(DensityUtils.getScreenWidth(context) - dp(20), dp(340));
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(panel, panelParams);

        // A null content leaves the column empty; addContentView can still append views later.
        View content = createView(context, args);
        if (content != null) {
            contentLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createHeaderButton(Context context, String text, int textSize) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF999999);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Converts with the view's own context, the one passed to the constructor.
     */
    private int dp(float value) {
        return DensityUtils.dip2px(getContext(), value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setBackVisible(boolean visible) {
        backVisible = visible;
        updateBackButton();
    }

    public void showBackButton(boolean visible) {
        setBackVisible(visible);
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        updateBackButton();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's 44dp space in the header.
     */
    private void updateBackButton() {
        backButton.setVisibility(backVisible && backEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseButtonVisible(boolean visible) {
        setCloseVisible(visible);
    }

    public void showCloseButton(boolean visible) {
        setCloseVisible(visible);
    }

    /**
     * 关闭按钮上报的事件；设置后显示关闭按钮
     */
    public void setCloseEvent(int closeCode, String closeText, String closeTag) {
        // Calling again replaces the event; a null closeText keeps the button shown but stops the
        // report.
        this.closeCode = closeCode;
        this.closeText = closeText;
        this.closeTag = closeTag;
        setCloseVisible(true);
    }

    /**
     * true：内容水平居中
     */
    public void setCenterMode(boolean center) {
        contentLayout.setGravity(center ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
    }

    /**
     * 在 createView 的内容下面追加一个控件
     */
    protected void addContentView(View view, LinearLayout.LayoutParams params) {
        // Views are appended after createView's content, in call order.
        contentLayout.addView(view, params);
    }

    /**
     * 防止连续点击：距上次同名点击不到 1 秒时返回 false
     */
    public boolean checkClickInterval(String key) {
        // A refused tap does not update the stored time, so the window runs from the last accepted
        // tap. E.g. taps at 1000, 1500 and 2100 ms on one key: 1000 passes, 1500 is refused (gap
        // 500), and 2100 passes (gap 1100).
        long now = System.currentTimeMillis();
        Long last = clickTimes.get(key);
        if (last != null && now - last < CLICK_INTERVAL) {
            return false;
        }
        clickTimes.put(key, now);
        return true;
    }
}
