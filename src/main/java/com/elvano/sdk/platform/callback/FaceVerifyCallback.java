/*
 * Receives the face verification outcome as a numeric code and a message.
 */
package com.elvano.sdk.platform.callback;

/**
 * 人脸核验结果 (AccountManager.onFaceVerifyResult 转交).
 */
public interface FaceVerifyCallback {

    void onResult(int code, String msg);
}
