/*
 * Leaves the existing-phone page for the SMS help page, handing it the model's mobile and type as
 * intent extras under the keys "mobile" and "type".
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * 验证现有手机号页的"无法接收短信"：打开 FindSmsTipModel（它返回时带 type 5 回到本页）。
 */
class ChangeMobileSecondaryListener implements View.OnClickListener {
    final ChangeMobileModel model;

    ChangeMobileSecondaryListener(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(model.activity, SdkActivity.class);
        intent.putExtra("mobile", model.mobile);
        intent.putExtra("type", model.type);
        // The target page is named by its class name as a string and opened through AccountManager
        // with the prepared intent.
        AccountManager.getInstance().openActivity(model.activity,
                "com.elvano.sdk.platform.module.upgrade.FindSmsTipModel", intent);
        // Finishing after the new page is opened closes this page instead of leaving it beneath
        // the help page.
        model.activity.finish();
    }
}
