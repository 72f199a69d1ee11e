/*
 * Starts face verification when the view is clicked. It reads the order fields from the model's
 * faceResponseJson, adds the face app id and key licence from the game config, and passes them in
 * a Bundle to WbCloudFaceVerifySdk.initSdk. The SDK's login result goes to a
 * FaceVerifyLoginListener, which is built with this listener, the order number and the face id,
 * and continues the flow. If anything before or inside initSdk throws, the model is finished with
 * PARAM_ERROR.
 */
package com.elvano.sdk.platform.module.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class FaceVerifyClickListener implements View.OnClickListener {

    final FaceVerifyModel model;

    FaceVerifyClickListener(FaceVerifyModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 调腾讯人脸核身sdk
        try {
            Logger.debug("FaceVerifyRequest onSuccess try :" + model.faceResponseJson);
            JSONObject data = new JSONObject(model.faceResponseJson);
            // JSONObject.getString throws when a key is absent, so a response missing any of these
            // five fields lands in the catch block.
            String faceId = data.getString("face_id");
            final String orderNo = data.getString("order_no");
            String uid = data.getString("uid");
            String nonce = data.getString("nonce");
            String sdkSign = data.getString("sdk_sign");

            Bundle bundle = new Bundle();

            String appId = ConfigManager.getInstance().getGameConfig().getFaceAppId();
            String keyLicence = ConfigManager.getInstance().getGameConfig().getFaceKeyLicence();

            Log.d("FaceVerifyRequest", "onClick: appId:" + appId);

            // input 必传
            WbCloudFaceVerifySdk.InputData inputData =
                new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, "1.0.0", nonce, uid, sdkSign,
                    FaceVerifyStatus.Mode.GRADE, keyLicence);

            bundle.putSerializable("inputData", inputData);

            WbCloudFaceVerifySdk.getInstance()
                .initSdk(model.activity, bundle, new FaceVerifyLoginListener(this, orderNo, faceId));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("FaceVerifyRequest catch");
            model.finishWithResult(ErrorCodes.PARAM_ERROR, "json 解参失败");
        }
    }

}
