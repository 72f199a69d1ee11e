/*
 * Starts QQ login when its view is clicked. It reads the QQ entry from the config manager and, on
 * first use, builds the Tencent instance on the model from the app_id in that entry's JSON value.
 * It then shows the loading dialog and calls login with the model's QQ listener, which closes that
 * dialog.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

class MobQqLoginClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobQqLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        InitConfig config = ConfigManager.getInstance().getQqConfig();
        if (config == null) {
            ToastUtils.show(this.model.sdkActivity, "获取QQ配置失败");
        } else {
            // appId stays null if parsing fails, so the isEmpty check below catches bad JSON as
            // well as a missing or empty app_id.
            String appId = null;
            // The instance is kept on the model, so later clicks reuse it and skip config parsing.
            if (this.model.qqTencent == null) {
                try {
                    JSONObject value = new JSONObject(config.getValue());
                    appId = value.getString("app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(appId)) {
                    ToastUtils.show(this.model.sdkActivity, "获取QQ参数失败");
                    return;
                }

                this.model.qqTencent = Tencent.createInstance(appId, this.model.sdkActivity.getApplicationContext());
            }

            // Shown right before login because every callback of the QQ listener dismisses it.
            this.model.showLoadingDialog("加载中...");
            this.model.qqTencent.login(this.model.sdkActivity, "get_user_info,get_simple_userinfo", this.model.qqUiListener);
        }
    }
}
