/*
 * Stand-in for the WeBank face-check SDK's result handed to WbCloudFaceVerifyResultListener.onFinish.
 */
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {

    private final boolean success;
    private final String sign;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String sign, WbFaceError error) {
        this.success = success;
        this.sign = sign;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public WbFaceError getError() {
        return error;
    }

    /** The stand-in takes no picture and compares no face: these are empty. */
    public String getLiveRate() {
        return "";
    }

    public String getSimilarity() {
        return "";
    }

    public String getUserImageString() {
        return "";
    }
}
