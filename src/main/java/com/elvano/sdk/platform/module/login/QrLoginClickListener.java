/*
 * Confirms a scanned QR login: it logs the click, passes the model's stored scan result to
 * AccountManager's qrLogin, then finishes the activity as soon as that call returns.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class QrLoginClickListener implements View.OnClickListener {
    final QRLoginModel model;

    QrLoginClickListener(QRLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().report("QrLogin", "扫码登录", "11.1.1");
        AccountManager.getInstance().qrLogin(this.model.qrResult);
        this.model.sdkActivity.finish();
    }
}
