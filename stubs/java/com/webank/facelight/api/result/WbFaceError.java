/*
 * Stand-in for the WeBank face-check SDK's error; the code is a number in text form.
 */
package com.webank.facelight.api.result;

public class WbFaceError {

    /** Domain of errors in the input given to initSdk. */
    public static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    /** Domain of errors of the check on the device (camera, order of calls). */
    public static final String DOMAIN_NATIVE_PROCESS = "WBFaceErrorDomainNativeProcess";

    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
