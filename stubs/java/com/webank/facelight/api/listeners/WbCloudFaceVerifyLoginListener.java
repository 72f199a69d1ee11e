/*
 * Stand-in for the WeBank face-check SDK's listener of WbCloudFaceVerifySdk.initSdk.
 */
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
