/*
 * Builds the account-deletion explanation panel: a title row with a help icon, above a content
 * area where a WebView and a loading animation share one RelativeLayout. The constructor runs
 * buildLayout once, and that pass fills the webView, statusIcon and helpIcon fields that the
 * interface methods rely on. getWebView hands out the WebView, setLoading shows or hides the
 * animation over it, refresh injects a script that restyles the page to suit the panel, and
 * setClickListener wires the help icon. The panel background drawable depends on the game config
 * orientation.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.util.OtherUtils;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.base.AccountDeleteDetailsView;

/**
 * 账号删除说明view
 */
public class DeleteAccountView extends LinearLayout implements AccountDeleteDetailsView {

    private int screenWidth;

    /**
     * Built in buildLayout; refresh still checks it for null before injecting script.
     */
    private WebView webView;
    /**
     * Loading animation centered over the WebView; setLoading toggles it.
     */
    private ImageView statusIcon;
    /**
     * Assigned inside createDeleteTitle, which buildLayout calls from the constructor.
     */
    private ImageView helpIcon;
    private TextView titleText;
    private Button actionButton;
    public DeleteAccountView(Context context) {
        super(context);
        screenWidth = DensityUtils.getScreenWidth(context);
        buildLayout(context);
    }

    /**
     * Stacks a 65dp title row over a content area inside rootLayout, gives rootLayout the panel
     * background, then adds it to this view. All field assignment happens in this pass, so every
     * interface method depends on it having run.
     */
    private void buildLayout(Context context)
    {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        /**
         * 账号删除说明标题
         */
        RelativeLayout titleLayout = createDeleteTitle(context);
        LinearLayout.LayoutParams title_params = new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 65f));//标题


        /**
         * 删除说明内容
         */
        webView = createWebView(context);
        /**
         * 加载图标
         */
        statusIcon = createIconView(context);
        RelativeLayout contentLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This margin uses scaledDimension, unlike the dip2px values used elsewhere.
        content_params.topMargin = DensityUtils.scaledDimension(context, 45f);
        // The WebView is added before the loader, so the later child, statusIcon, draws on top of
        // the page.
        contentLayout.addView(webView);
        contentLayout.addView(statusIcon);
        rootLayout.addView(titleLayout,title_params);
        rootLayout.addView(contentLayout,content_params);

        rootLayout.setGravity(Gravity.CENTER);

        // A missing game config counts as orientation 0 and gets the default background; every
        // other orientation value selects the oriented drawable.
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        final Drawable d;
        if (config == null || config.getOrientation() == 0) {
            d = DrawableUtils.getDrawable(context, ImageNames.panelBackgroundDefault());
        } else {
            d = DrawableUtils.getDrawable(context, ImageNames.panelBackgroundOriented());
        }
        rootLayout.setBackground(d);


        // rootLayout is held to 265dp tall and inset 10dp on each side within this view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 265.0f));
        layoutParams.leftMargin = DensityUtils.dip2px(context, 10.0f);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 10.0f);
        addView(rootLayout,layoutParams);
    }

    /**
     * 25dp square, pinned to the right edge of the title RelativeLayout with a 3dp gap; its
     * drawable comes from ImageNames.helpIcon.
     */
    private ImageView createHelpIcon(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 25f), DensityUtils.dip2px(context, 25f));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = DensityUtils.dip2px(context, 3f);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, ImageNames.helpIcon()));
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * The ImageView is handed to LoadingAnimator.playFrames, then centered in its parent so it
     * sits over the middle of the WebView area.
     */
    public ImageView createIconView(Context context) {
        ImageView imageView = new ImageView(context);
        LoadingAnimator.playFrames(context,imageView);
        RelativeLayout.LayoutParams iconparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(iconparams);
        return imageView;
    }
    /**
     * Non-null after construction, since the constructor builds the WebView.
     */
    @Override
    public WebView getWebView(){
        return webView;
    }

    /**
     * Also assigns the helpIcon field. setClickListener works only after this has run, and the
     * constructor guarantees that.
     */
    public RelativeLayout createDeleteTitle(Context context) {
        RelativeLayout titleLayout = new RelativeLayout(context);
        final TextView titleTitle = new TextView(context);
        titleTitle.setText("账号删除说明");
        titleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTitle.setTextColor(0xffffb800);
        RelativeLayout.LayoutParams titleTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title text is centered horizontally with a 20dp top margin, while the help icon
        // keeps its own right-aligned params, so both share the row.
        titleTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        titleTitleParams.topMargin = DensityUtils.dip2px(context,20f);
        helpIcon = createHelpIcon(context);
        titleLayout.addView(titleTitle,titleTitleParams);
        titleLayout.addView(helpIcon);
        return titleLayout;
    }

    /**
     * The transparent background lets the panel drawable show through. JavaScript has to stay
     * enabled, or the javascript: URL in refresh does nothing.
     */
    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // 33dp side insets and a 10dp bottom inset keep the page content off the panel edges.
        webParams.leftMargin = DensityUtils.dip2px(context,33f);
        webParams.rightMargin = DensityUtils.dip2px(context,33f);
        webParams.bottomMargin = DensityUtils.dip2px(context,10f);
        webView.setLayoutParams(webParams);
        WebSettings webSettings = webView.getSettings();
        webView.setBackgroundColor(0);
        // Every occurrence of "Linux" in the user agent from OtherUtils becomes "Android"; the
        // pattern has no regex metacharacters, so it matches literally.
        webSettings.setUserAgentString(OtherUtils.getUserAgent(context).replaceAll("Linux","Android"));
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        return webView;
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        helpIcon.setOnClickListener(clickListener);
    }

    @Override
    public boolean refresh() {
        // Returns false only when there is no WebView. Otherwise it hands the WebView a
        // javascript: URL that makes the body transparent, turns text white and sets 14px on every
        // element present at that moment. It then returns true whether or not a page is loaded.
        // Elements added to the page later are not restyled.
        if (webView != null) {
            // 设置页面背景透明、文字颜色为白色
            String javascript = "javascript:(function() {" +
                    "document.body.style.backgroundColor = 'transparent';" +
                    "document.body.style.color = '#FFFFFF';" +
                    "var elements = document.getElementsByTagName('*');" +
                    "for (var i = 0; i < elements.length; i++) {" +
                    "elements[i].style.fontSize = '14px';" +
                    "}" +
                    "})()";
            webView.loadUrl(javascript);
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean visible) {
        // Uses GONE rather than INVISIBLE when hidden. The icon is centered in a RelativeLayout,
        // so the WebView's placement is the same either way.
        statusIcon.setVisibility(visible ? VISIBLE:GONE);
    }
}
