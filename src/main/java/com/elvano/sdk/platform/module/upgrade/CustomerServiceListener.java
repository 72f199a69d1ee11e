/*
 * Handles clicks on the customer-service entry of the no-SMS notice page: it reports the event,
 * shows a toast and copies the model's fallbackText to the clipboard.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.util.ClipboardHelper;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CustomerServiceListener extends CallListener {

    final FindSmsTipModel model;

    CustomerServiceListener(FindSmsTipModel tipModel) {
        model = tipModel;
    }

    @Override
    public void onClick() {
        LoginEventReporter.reportEvent(model.activity, "客服申诉", "callcentre");
        ToastUtils.show(model.activity, "已复制，请打开QQ添加企业客服");
        // fallbackText holds the configured contact value if buildServiceTip found one, and the
        // default retry message otherwise.
        ClipboardHelper.getInstance(model.activity).copy(model.fallbackText);
    }
}
