/*
 * Opens the logout confirmation dialog from the personal center. It logs category and function
 * events and styles the window. It then wires confirm and cancel handlers that receive this
 * listener and the dialog.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

class LogoutClickListener implements View.OnClickListener {
    final PersonalCenterModel model;

    LogoutClickListener(PersonalCenterModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        LoginDialog dialog = ModuleFactory.getInstance().createConfirmDialog(this.model.sdkActivity, true);
        EventReporter.getInstance().report("Basic", "基础功能", "11");
        EventReporter.getInstance().report("Logout", "退出登录", "11.6");
        Window window = dialog.getWindow();
        // Window styling is skipped when getWindow returns null, but the dialog is still shown.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every field that is not set below.
            params.copyFrom(window.getAttributes());
            // 16 is Gravity.CENTER_VERTICAL, so the 305 by 132 dp window sits vertically centred.
            params.gravity = 16;
            params.width = DensityUtils.dip2px(this.model.sdkActivity, 305.0F);
            params.height = DensityUtils.dip2px(this.model.sdkActivity, 132.0F);
            window.setAttributes(params);
        }

        // Both handlers hold this listener to reach the model's activity, and hold the dialog so
        // they can dismiss it.
        dialog.setConfirmListener(new ConfirmLogoutClickListener(this, dialog));
        dialog.setCancelListener(new CancelLogoutClickListener(this, dialog));
        dialog.show();
    }
}
