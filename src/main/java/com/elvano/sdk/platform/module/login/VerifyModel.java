/*
 * Shows the account's username on a BindPhoneView and schedules AutoLoginTask for that account one
 * second later. The auto-login is reported to LoginStatReporter immediately. Back navigation is
 * always allowed.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.BindPhoneView;

public class VerifyModel extends BaseModel {
  public VerifyModel(SdkActivity activity, Intent intent) {
    this.activity = activity;
    BindPhoneView view = ModuleFactory.getInstance().createBindPhoneView(activity);
    this.activity.setContentView((View) view);
    final Accounts account = (Accounts) intent.getSerializableExtra("account");
    String nameShow = account.getUsername();
    Logger.debug("VerifyModel account.getType() = " + account.getType());
    // For type 11, the first provider tag found, checked in the order qquser, tapuser, wxuser, is
    // removed; if none is found, dyuser is removed. For example, wxuser123 shows 123. The field is
    // then made read-only.
    if (account.getType() == 11) {
      nameShow = nameShow.replace(nameShow.contains("qquser") ? "qquser"
          : (nameShow.contains("tapuser") ? "tapuser" : (nameShow.contains("wxuser") ? "wxuser"
              : "dyuser")), "");
      view.setEditable(false);
    }
    view.setUsername(nameShow);
    Logger.debug("VerifyModel username = " + nameShow);
    // Handler() binds to the current thread's looper, so this constructor must run on a thread
    // that has one, such as the main thread.
    new Handler().postDelayed(new AutoLoginTask(this, account), 1 * 1000);
    LoginStatReporter.getInstance().reportAutoLogin(account);
  }

  @Override
  public boolean isBackAllowed() {
    return true;
  }
}
