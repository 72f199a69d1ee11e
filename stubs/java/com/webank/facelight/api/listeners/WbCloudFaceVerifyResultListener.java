/*
 * Stand-in for the WeBank face-check SDK's listener of WbCloudFaceVerifySdk.startWbFaceVerifySdk.
 */
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {

    void onFinish(WbFaceVerifyResult result);
}
