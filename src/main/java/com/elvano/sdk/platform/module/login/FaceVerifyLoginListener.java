/*
 * Receives the outcome of the face SDK login started by FaceVerifyClickListener, and reaches that
 * listener's model through outer. On success it starts the actual face check and passes a
 * FaceVerifyResultListener built on this object, which keeps the order number and face id in
 * package-visible fields. On failure it first shows a retry toast, then finishes the model with a
 * code and message taken from the returned error.
 */
package com.elvano.sdk.platform.module.login;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;

class FaceVerifyLoginListener implements WbCloudFaceVerifyLoginListener {

    final String faceId;
    final String orderNo;
    final FaceVerifyClickListener outer;

    FaceVerifyLoginListener(FaceVerifyClickListener outer, String orderNo, String faceId) {
        this.outer = outer;
        this.orderNo = orderNo;
        this.faceId = faceId;
    }

    @Override
    public void onLoginFailed(WbFaceError error) {
        Logger.warn("FaceVerifyRequest onLoginFailed");
        outer.model.faceAuthInfo.getUuid();
        ToastUtils.show(outer.model.activity, "人脸识别验证失败，请重新登录");
        // A null error carries no code to pass on, so the model is finished with PARAM_ERROR
        // instead.
        if (error == null) {
            Logger.warn("FaceVerifyRequest sdk返回error为空！");
            outer.model.finishWithResult(ErrorCodes.PARAM_ERROR, "sdk返回error为空！");
        } else {
            Logger.warn("FaceVerifyRequest 登录失败！"
                + "domain="
                + error.getDomain()
                + " ;code= "
                + error.getCode()
                + " ;desc="
                + error.getDesc()
                + ";reason="
                + error.getReason());
            // Only the parameter domain gets the wrong-parameters message; every other domain
            // counts as a failed SDK login. In both cases the result code is the SDK's code text
            // run through Integer.parseInt, so a code of "41000" finishes with 41000.
            if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                // 参数错误
                outer.model.finishWithResult(Integer.parseInt(error.getCode()), "传入参数有误");
            } else {
                // 登录刷脸sdk失败
                outer.model.finishWithResult(Integer.parseInt(error.getCode()), "登录刷脸sdk失败");
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // 成功，进行人脸验证
        Logger.warn("FaceVerifyRequest onLoginSuccess");
        WbCloudFaceVerifySdk.getInstance()
            .startWbFaceVerifySdk(outer.model.activity, new FaceVerifyResultListener(this));
    }

}
