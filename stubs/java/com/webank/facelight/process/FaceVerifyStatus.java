/*
 * Stand-in for the WeBank face-check SDK's status holder; only the check mode is used.
 */
package com.webank.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
