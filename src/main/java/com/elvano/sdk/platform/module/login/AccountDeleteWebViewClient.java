/*
 * Links the account deletion details WebView to its view's loading state. Page start shows
 * loading, and page finish hides it and refreshes the view. An error of the main page loads a
 * bundled asset page in place of the remote one.
 */
package com.elvano.sdk.platform.module.login;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description : 账号删除详情webview回调
 */
class AccountDeleteWebViewClient extends WebViewClient {

  AccountDeleteDetailsModel accountDeleteDetailsModel;

  AccountDeleteWebViewClient(
      AccountDeleteDetailsModel accountDeleteDetailsModel) {
    this.accountDeleteDetailsModel = accountDeleteDetailsModel;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    accountDeleteDetailsModel.detailsView.setLoading(false);
    accountDeleteDetailsModel.detailsView.refresh();
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    accountDeleteDetailsModel.detailsView.setLoading(true);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request,
      WebResourceError error) {
    // Only a failed main page is replaced: the fallback goes into the model's webView, so its page
    // start and finish drive the loading state again.
    if (request.isForMainFrame()) {
      accountDeleteDetailsModel.webView.loadUrl("file:///android_asset/account_delete_detail.html");
    }
    super.onReceivedError(view, request, error);
  }
}
