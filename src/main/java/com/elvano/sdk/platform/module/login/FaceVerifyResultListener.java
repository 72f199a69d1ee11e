/*
 * Handles the outcome of a WeBank cloud face-verification run started from the login flow. It
 * reaches the hosting FaceVerifyLoginListener's outer login model for the context, the device info
 * and the error display. It uses the host's orderNo and faceId to report every outcome through
 * AccountManager.submitFaceVerify. A null or unsuccessful result reports status "2", shows a toast
 * and shows an error with ERROR_FACE_VERIFY. A successful one reports "1", stores a zero result
 * with AccountManager and finishes the login activity.
 */
package com.elvano.sdk.platform.module.login;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * 刷脸结果回调
 */
class FaceVerifyResultListener implements WbCloudFaceVerifyResultListener {

    /**
     * Host that owns the order number and face id for this verification; it is set once in the
     * constructor and read on every callback.
     */
    FaceVerifyLoginListener faceVerifyHost;

    FaceVerifyResultListener(FaceVerifyLoginListener faceVerifyHost) {
        this.faceVerifyHost = faceVerifyHost;
    }

    /**
     * 通过该回调告知人脸识别结果状态
     *
     * @param result 人脸识别结果
     */
    @Override
    public void onFinish(WbFaceVerifyResult result) {
        // A null result ends like a failure: status "2" is submitted and the error view is shown,
        // but nothing is logged because there are no error details.
        if (result == null) {
            ToastUtils.show(faceVerifyHost.outer.model.activity, "拉取人脸识别资源失败，请稍后再试");
            //上报失败信息.
            final String deviceNo = faceVerifyHost.outer.model.faceAuthInfo.getUuid();
            AccountManager.getInstance().submitFaceVerify(faceVerifyHost.outer.model.activity, faceVerifyHost.orderNo, "2", deviceNo, faceVerifyHost.faceId);
            faceVerifyHost.outer.model.finishWithResult(ErrorCodes.ERROR_FACE_VERIFY, "刷脸结果为空");
            return;
        }
        // For a non-null failed result the error object may itself be null, so the details are
        // logged only when it is present.
        if (!result.isSuccess()) {
            WbFaceError error = result.getError();
            if (error != null) {
                Logger.log("FaceVerifyRequest 刷脸失败！" + "domain=" + error.getDomain()
                        + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() +
                        ";reason=" + error.getReason());
            }
            //告知用户刷脸结果
            ToastUtils.show(faceVerifyHost.outer.model.activity, "人脸识别验证失败，请重新登录");
            final String deviceNo = faceVerifyHost.outer.model.faceAuthInfo.getUuid();
            AccountManager.getInstance().submitFaceVerify(faceVerifyHost.outer.model.activity, faceVerifyHost.orderNo, "2", deviceNo, faceVerifyHost.faceId);
            faceVerifyHost.outer.model.finishWithResult(ErrorCodes.ERROR_FACE_VERIFY, "刷脸失败");
            return;
        }
        Logger.log("FaceVerifyRequest 刷脸成功! liveRate=" + result.getLiveRate() + "; " + "similarity=" + result.getSimilarity());
        final String deviceNo = faceVerifyHost.outer.model.faceAuthInfo.getUuid();
        // Status "1" marks a passed check; both failure branches above send "2" with the same
        // order number, device id and face id.
        AccountManager.getInstance().submitFaceVerify(faceVerifyHost.outer.model.activity, faceVerifyHost.orderNo, "1", deviceNo, faceVerifyHost.faceId);
        //返回响应
        AccountManager.getInstance().resultCode = 0;
        faceVerifyHost.outer.model.finishWithResult(0, "刷脸成功");
    }

}
