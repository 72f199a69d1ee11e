/*
 * Builds the account deletion details page. It reads the restore token and end time from the
 * launching intent, creates the view through ModuleFactory, and loads a web page whose URL comes
 * from the delete-details config. Clicks on the view go to DetailsClickListener, which is built
 * with this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.AccountDeleteDetailsView;

public class AccountDeleteDetailsModel extends BaseModel {
    String restoreToken = "";
    String endTime = "";
    WebView webView;
    AccountDeleteDetailsView detailsView;
    public AccountDeleteDetailsModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        // getStringExtra returns null when an extra is absent, so the empty-string defaults above
        // do not survive a missing extra.
        restoreToken = intent.getStringExtra("restore_token");
        endTime = intent.getStringExtra("end_time");
        detailsView = ModuleFactory.getInstance().createAccountDeleteDetailsView(this.activity);
        webView = detailsView.getWebView();
        // JavaScript and the client are set before loadUrl so that the first load already runs
        // under them. When there is no config, the web view stays empty.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AccountDeleteWebViewClient(this));
        InitConfig config = ConfigManager.getInstance().getDeleteDetailsConfig();
        if (config != null) {
            String url = config.getValue();
            webView.loadUrl(url);
        }
        detailsView.setClickListener(clickListener);
        activity.setContentView((View) detailsView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new DetailsClickListener(this);
}
