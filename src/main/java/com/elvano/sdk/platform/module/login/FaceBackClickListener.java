/*
 * Back button of the face verification page: ends the verification unperformed and reports that
 * to the waiting face-verify callback.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.constants.ErrorCodes;

class FaceBackClickListener implements View.OnClickListener {

    final FaceVerifyModel model;

    FaceBackClickListener(FaceVerifyModel faceVerifyModel) {
        this.model = faceVerifyModel;
    }

    @Override
    public void onClick(View view) {
        this.model.finishWithResult(ErrorCodes.ERROR_FACE_VERIFY, "取消刷脸");
    }
}
