/*
 * Starts TapTap login from the mobile login page. It reads client_id from the JSON value of the
 * TapTap config and initialises TapLoginHelper with it. It then registers a MobTapLoginCallback
 * tied to this listener and requests the public_profile scope.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import org.json.JSONObject;

/**
 * Description : 手机登录页TapTap登录按钮
 */
class MobTapLoginClickListener implements View.OnClickListener {

  MobLoginModel mobLoginModel;

  MobTapLoginClickListener(MobLoginModel mobLoginModel) {
    this.mobLoginModel = mobLoginModel;
  }

  @Override
  public void onClick(View v) {
    Logger.log("TapLogin");
    InitConfig tapConfig = ConfigManager.getInstance().getTapTapConfig();
    if (tapConfig == null) {
      ToastUtils.show(mobLoginModel.context, "获取TapTap配置失败");
      return;
    }
    // A missing key or bad JSON leaves clientId null, and the empty check below turns that into a
    // toast.
    String clientId = null;
    try {
      JSONObject jsonObject = new JSONObject(tapConfig.getValue());
      clientId = jsonObject.getString("client_id");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(clientId)) {
      ToastUtils.show(mobLoginModel.context, "获取TapTap参数失败");
      return;
    }
    // Initialisation and callback registration come before startTapLogin, so the result reaches
    // the callback built for this page.
    TapLoginHelper.init(mobLoginModel.context, clientId);
    TapLoginHelper.registerLoginCallback(new MobTapLoginCallback(this));
    TapLoginHelper.startTapLogin(mobLoginModel.context, new String[]{"public_profile"});
  }
}
