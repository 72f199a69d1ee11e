/*
 * Turns the server's device login history response into LoginLogEntity rows and hands them to the
 * login management view. The fingerprint_id stored in the collect_sp_name preferences is compared
 * with each record's fingerprint to mark the current device's entry. An empty body returns without
 * updating the view. A parse error or a non-zero status still calls showLoginLogs with whatever
 * entries were built so far.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.OrientationUtil;
import com.elvano.sdk.platform.entity.LoginLogEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 获取设备登录记录成功回调
 */
class LoginLogListener implements SingleDataClickListener {

  LoginManagementModel loginManagementModel;

  LoginLogListener(LoginManagementModel loginManagementModel) {
    this.loginManagementModel = loginManagementModel;
  }

  @Override
  public void onClick(String body) {
    SharedPreferences collectSpName = loginManagementModel.context.getSharedPreferences("collect_sp_name",
            Context.MODE_PRIVATE);
    // The stored fingerprint defaults to an empty string, which never marks any record as current.
    final String current = collectSpName.getString("fingerprint_id", "");
    Logger.debug("LoginManagementModel-requestLoginLog");
    if (TextUtils.isEmpty(body)) {
      Logger.debug("LoginManagementModel-requestLoginLog-isEmpty");
      return;
    }
    List<LoginLogEntity> dataList = new ArrayList<>();
    try {
      JSONObject jsonObject = new JSONObject(body);
      int status = jsonObject.optInt("status");
      // Only status 0 with a non-null data array produces rows; any other status leaves the list
      // empty.
      if (status == 0 && jsonObject.has("data") && !jsonObject.isNull("data")) {
        JSONArray data = jsonObject.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
          // Array elements that are not objects are skipped, so one bad element does not drop the
          // whole list.
          JSONObject itemObject = data.optJSONObject(i);
          if (itemObject != null) {
            String finger = itemObject.optString("fingerprint", "unknown");
            String ip = itemObject.optString("ip", "unknown");
            String loginTime = itemObject.optString("login_time", "");
            String device = itemObject.optString("device_type", "unknown");
            String city = itemObject.optString("city", "unknown");
            // Missing fields fall back to "unknown", and login_time falls back to empty before
            // formatting. Example: a stored id "abc" and a record fingerprint "abc" give current
            // true.
            LoginLogEntity entity = new LoginLogEntity().setDeviceType(device)
                    .setCity(city)
                    .setLoginTime("登录时间：" + OrientationUtil.formatTime(loginTime))
                    .setIp(ip)
                    .setFingerprint(finger)
                    .setCurrent(!TextUtils.isEmpty(current) && current.equals(finger));
            dataList.add(entity);
          }
        }
      }
    } catch (Exception e) {
      // Entries added before an exception are kept and still shown below.
      Logger.debug("LoginLog" + e.getMessage());
    }
    Logger.debug("LoginManagementModel-requestLoginLog-dataList：" + dataList);
    // Every non-empty body reaches this call, so the view always gets a list, possibly empty.
    loginManagementModel.managementView.showLoginLogs(dataList);
  }}
