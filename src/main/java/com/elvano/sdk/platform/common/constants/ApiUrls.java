/*
 * Builds the server endpoint URLs. Each getter appends a fixed path to getBaseUrl(), which reads
 * the system property again on every call. Changing the property at runtime therefore redirects
 * later requests without any restart.
 */
package com.elvano.sdk.platform.common.constants;

/**
 * 服务端地址。基础地址是一个设置：系统属性 elvano.sdk.baseUrl，未设置时为本机 http://127.0.0.1:8787
 */
public class ApiUrls {

    /**
     * 运行环境，"_qa" 为测试环境
     */
    public static String environment = "";

    private static final String BASE_URL_PROPERTY = "elvano.sdk.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8787";

    public static String getBaseUrl() {
        String property = System.getProperty(BASE_URL_PROPERTY);
        // An empty property counts as unset, so a blank value still yields the local default
        // rather than paths with no host.
        if (property != null && property.length() > 0) {
            return property;
        }
        return DEFAULT_BASE_URL;
    }

    public static String getGuestRegisterUrl() {
        return getBaseUrl() + "/user/guest_register";
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "/user/login";
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + "/user/register";
    }

    public static String getResetPasswordUrl() {
        return getBaseUrl() + "/user/reset_password";
    }

    public static String getNoticeListUrl() {
        return getBaseUrl() + "/notice/list";
    }

    public static String getNoticePollUrl() {
        return getBaseUrl() + "/notice/poll";
    }

    public static String getAutoLoginUrl() {
        return getBaseUrl() + "/user/auto_login";
    }

    public static String getSecVerifyUrl() {
        return getBaseUrl() + "/user/sec_verify_login";
    }

    public static String getAccountLoginUrl() {
        return getBaseUrl() + "/user/account_login";
    }

    public static String getThirdLoginUrl() {
        return getBaseUrl() + "/user/third_login";
    }

    public static String getAccountDeleteUrl() {
        return getBaseUrl() + "/user/account_restore";
    }

    public static String getReportUrl() {
        return getBaseUrl() + "/data/report";
    }
}
