/*
 * Base for Yz6 pages. build lays out a centred panel, a 40dp header with back and close buttons,
 * and a padded content column filled by the subclass's createView. The constructors differ in
 * whether navigation events are stored before build, which matters because build reads closeText
 * to decide whether the close button shows. A back tap reports the back event when backText is
 * set, then calls backListener or onBackPressed. A close tap reports the close event when
 * closeText is set, then finishes the Activity. checkClickInterval gives subclasses a one-second
 * debounce per key.
 */
package com.elvano.sdk.platform.common.view.yz6;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Yz6 页面基类：深色面板，顶部返回/关闭栏，内容由子类的 createView 生成。
 * createView 在构造方法里执行（子类的 setter 在 new 之后马上被调用），所以子类字段的初始值在
 * createView 里还没有赋上。
 */
public abstract class BaseLoginView extends RelativeLayout {

    /** 同一按钮两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 1000L;

    private LinearLayout panel;
    private LinearLayout contentLayout;
    private TextView backButton;
    private TextView closeButton;
    private View.OnClickListener backListener;
    /**
     * The back button shows only when both flags are true; updateBackButton combines them.
     */
    private boolean backEnabled = true;
    private boolean backVisible = true;
    /**
     * Time of the last accepted click for each key; entries are never removed.
     */
    private final Map<String, Long> clickTimes = new HashMap<>();

    private int backCode;
    private String backText;
    private String backTag;
    private int closeCode;
    private String closeText;
    private String closeTag;

    public BaseLoginView(Context context) {
        // An empty args array and no navigation events, so the close button starts hidden.
        this(context, new String[0]);
    }

    public BaseLoginView(Context context, String... args) {
        super(context);
        build(context, args);
    }

    public BaseLoginView(Context context, String account, String closeText, String closeTag) {
        super(context);
        // Runs before build while closeButton is still null, so only the fields are stored, and
        // build then shows the close button when closeText is non-null.
        setNavigationEvents(0, null, null, 0, closeText, closeTag);
        // account becomes the single argument passed to createView.
        build(context, account);
    }

    public BaseLoginView(Context context, int closeCode, String closeText, String closeTag) {
        super(context);
        setNavigationEvents(0, null, null, closeCode, closeText, closeTag);
        build(context);
    }

    public BaseLoginView(Context context, int backCode, String backText, String backTag,
                         int closeCode, String closeText, String closeTag) {
        super(context);
        setNavigationEvents(backCode, backText, backTag, closeCode, closeText, closeTag);
        build(context);
    }

    public BaseLoginView(Context context, boolean cancelable, String... args) {
        super(context);
        build(context, args);
        // When cancelable is false, the back button becomes INVISIBLE and keeps its space.
        setBackVisible(cancelable);
    }

    /**
     * 子类生成面板内容
     */
    protected abstract View createView(Context context, String... args);

    private void build(Context context, String... args) {
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        Drawable background;
        // A missing config or orientation 0 uses the default background; any other orientation
        // value uses the oriented image.
        if (config == null || config.getOrientation() == 0) {
            background = DrawableUtils.getDrawable(context, ImageNames.panelBackgroundDefault());
        } else {
            background = DrawableUtils.getDrawable(context, ImageNames.panelBackgroundOriented());
        }
        panel.setBackground(background);
        panel.setPadding(0, 0, 0, dp2px(20));

        RelativeLayout header = new RelativeLayout(context);
        backButton = createHeaderButton(context, "‹", 28);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp2px(40), dp2px(40));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(backButton, backParams);

        closeButton = createHeaderButton(context, "×", 24);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp2px(40), dp2px(40));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(closeButton, closeParams);
        // With the constructors that set no events, closeText is still null here, so the close
        // button starts GONE until setNavigationEvents or initBase shows it.
        closeButton.setVisibility(closeText != null ? View.VISIBLE : View.GONE);
        panel.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(40)));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp2px(20), 0, dp2px(20), 0);
        panel.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Example in dp: a 300dp-wide screen gives 300 − 20 = 280; a 360dp screen gives 340, which
        // equals the cap; a 400dp screen is capped at 340.
        int width = Math.min(DensityUtils.getScreenWidth(context) - dp2px(20), dp2px(340));
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(panel, panelParams);

        View content = createView(context, args);
        // A null result leaves the content column empty; addContentView can still append to it
        // afterwards.
        if (content != null) {
            contentLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createHeaderButton(Context context, String text, int textSize) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void onBackClicked() {
        // Reporting needs a non-null backText; a backCode alone reports nothing.
        if (backText != null) {
            LoginEventReporter.reportModeEvent(getContext(), backCode, backText, backTag);
        }
        // A custom backListener replaces onBackPressed entirely and receives the back button as
        // its view.
        if (backListener != null) {
            backListener.onClick(backButton);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    private void onCloseClicked() {
        if (closeText != null) {
            LoginEventReporter.reportModeEvent(getContext(), closeCode, closeText, closeTag);
        }
        // Close always finishes an Activity host; there is no close listener to intercept it.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * 返回、关闭时上报的事件
     */
    public void setNavigationEvents(int backCode, String backText, String backTag,
                                    int closeCode, String closeText, String closeTag) {
        this.backCode = backCode;
        this.backText = backText;
        this.backTag = backTag;
        this.closeCode = closeCode;
        this.closeText = closeText;
        this.closeTag = closeTag;
        // The null check covers calls made from the constructors before build has created the
        // button.
        if (closeButton != null) {
            closeButton.setVisibility(closeText != null ? View.VISIBLE : View.GONE);
        }
    }

    public void initBase(boolean closeVisible) {
        // Overrides the visibility that setNavigationEvents derived from closeText, and a later
        // setNavigationEvents call overrides it again.
        closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        backVisible = visible;
        updateBackButton();
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        updateBackButton();
    }

    private void updateBackButton() {
        // INVISIBLE, not GONE, so the header layout does not shift when the back button hides.
        backButton.setVisibility(backVisible && backEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    /**
     * Same as setBackListener; each call replaces the previous listener.
     */
    public void bindMoreListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void applyHeaderVisible(boolean visible) {
        setBackVisible(visible);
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
        contentLayout.addView(view, params);
    }

    public int dp2px(int dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }

    /**
     * 防止连续点击：距上次同名点击不到 1 秒时返回 false
     */
    public boolean checkClickInterval(String key) {
        long now = System.currentTimeMillis();
        Long last = clickTimes.get(key);
        // Example: clicks at 0 ms and 600 ms make the second return false, and it is not recorded;
        // a click at 1000 ms returns true, because 1000 is not below the interval. Rejected clicks
        // do not extend the window.
        if (last != null && now - last < CLICK_INTERVAL) {
            return false;
        }
        clickTimes.put(key, now);
        return true;
    }
}
