/*
 * Copies the user ID shown in the personal center to the clipboard and shows a toast. An "ID:" or
 * "id:" prefix is stripped first, so "ID:12345" is copied as "12345". Nothing happens when the
 * view is missing or its text is empty.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ClipboardHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CopyIdClickListener implements View.OnClickListener {
    final PersonalCenterModel model;

    CopyIdClickListener(PersonalCenterModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (this.model.personalCenterView != null && !TextUtils.isEmpty(this.model.personalCenterView.getUserIdText())) {
            String userId = this.model.personalCenterView.getUserIdText();
            // replace removes every occurrence, not only a leading one, and only these two cases
            // are handled, so "Id:" would stay.
            if (userId.contains("ID:")) {
                userId = userId.replace("ID:", "");
            }

            if (userId.contains("id:")) {
                userId = userId.replace("id:", "");
            }

            ClipboardHelper.getInstance(this.model.sdkActivity).copy(userId);
            ToastUtils.show(this.model.sdkActivity, "复制成功");
        }

    }
}
