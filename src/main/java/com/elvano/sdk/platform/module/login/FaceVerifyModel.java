/*
 * Hosts the face verification step full screen. While the page is open,
 * AccountManager.faceVerifying is 1. finishWithResult sets it back to 0, reports the error code
 * and message through onFaceVerifyResult and closes the activity. The response JSON and the
 * Accounts record arrive as intent extras.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.LoginStepView;

/**
 * 人脸验证
 **/

public class FaceVerifyModel extends BaseModel {
    Accounts faceAuthInfo;
    String faceResponseJson = "";

    public FaceVerifyModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(FaceVerifyModel.class.getName());
        this.activity = activity;
        AccountManager.getInstance().faceVerifying = 1;
        LoginStepView faceView = ModuleFactory.getInstance().createLoginStepView(activity);
        this.activity.setContentView((View) faceView);
        // Both extras are read after the view is on screen, and each is null when the launching
        // intent lacks it.
        faceResponseJson = intent.getStringExtra("face_response_json_data");
        faceAuthInfo = (Accounts) intent.getSerializableExtra("face_auth_info_data");
        faceView.setBackClickListener(backClickListener);
        faceView.setConfirmClickListener(confirmClickListener);
    }

    final void finishWithResult(int errorCode, String message) {
        // The flag is cleared before the result is reported, so code reached from
        // onFaceVerifyResult sees no verification in progress.
        AccountManager.getInstance().faceVerifying = 0;
        AccountManager.getInstance().onFaceVerifyResult(errorCode, message);
        activity.finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private View.OnClickListener backClickListener = new FaceBackClickListener(this);
    private View.OnClickListener confirmClickListener = new FaceVerifyClickListener(this);
}
