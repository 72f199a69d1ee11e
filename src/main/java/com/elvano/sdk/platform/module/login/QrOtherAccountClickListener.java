/*
 * Turns down the scanned QR login in favour of another account: it logs the click, opens the login
 * screen in mode 0 and finishes the QR page activity without using the scan result.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class QrOtherAccountClickListener implements View.OnClickListener {
    final QRLoginModel model;

    QrOtherAccountClickListener(QRLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().report("QrCodeOtherAccount", "使用其他账号登录", "11.1.4");
        AccountManager.getInstance().showLogin(this.model.sdkActivity, 0);
        this.model.sdkActivity.finish();
    }
}
