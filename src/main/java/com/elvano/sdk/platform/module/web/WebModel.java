/*
 * Opens a web page in SdkActivity: the constructor records the page with PageTracker, reads the
 * url and flags from the launching Intent, gets a WebPageView from ModuleFactory, sets it as the
 * activity's content and then loads the url. isBackAllowed always returns true.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.web.view.base.WebPageView;
import com.elvano.sdk.platform.notice.PageTracker;

/**
 * 网页页面（隐私政策、用户协议、客服、礼包、支付页）：WebLauncher 放入的 url、menu_item（用户中心的项，
 * 带返回键的页面）、has_close（显示关闭按钮）、orientation（SdkActivity 读取）。
 */
public class WebModel extends BaseModel {

    private WebPageView webView;
    String url;

    public WebModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(WebModel.class.getName());
        this.activity = activity;
        url = intent.getStringExtra(Constants.urlKey);
        webView = ModuleFactory.getInstance().createWebView(activity, intent.getBooleanExtra("menu_item", false));
        // A missing extra reads as false, leaving the close button hidden.
        webView.setCloseVisible(intent.getBooleanExtra(Constants.hasCloseKey, false));
        activity.setContentView((View) webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }
}
