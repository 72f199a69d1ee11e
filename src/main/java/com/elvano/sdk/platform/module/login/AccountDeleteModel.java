/*
 * Sets up the account deletion confirmation page from the intent's restore token and end time. It
 * creates the view with that end time and wires its back, cancel, confirm and resend buttons to
 * listeners that each hold this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.LoginView;

public class AccountDeleteModel extends BaseModel {
    String restoreToken = "";
    String endTime;

    private LoginView deleteView;
    public AccountDeleteModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        restoreToken = intent.getStringExtra("restore_token");
        endTime = intent.getStringExtra("end_time");
        // A missing or empty end_time falls back to "15", so createLoginView always receives a
        // non-empty value.
        if (TextUtils.isEmpty(endTime)) {
            endTime = "15";
        }
        deleteView = ModuleFactory.getInstance().createLoginView(this.activity, endTime);
        deleteView.setBackListener(backClickListener);
        deleteView.setCancelListener(cancelClickListener);
        deleteView.setConfirmListener(confirmClickListener);
        deleteView.setResendListener(resendClickListener);
        this.activity.setContentView((View) deleteView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor registers them.
     */
    private View.OnClickListener cancelClickListener = new CancelClickListener(this);
    private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);
    private View.OnClickListener resendClickListener = new ResendClickListener(this);
    private View.OnClickListener backClickListener = new BackClickListener(this);
}
