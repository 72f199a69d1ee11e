/*
 * Stand-in for the DouYin open SDK's authorization request model.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {

    public static class Request {

        /** Comma-separated scopes asked for, e.g. "user_info". */
        public String scope;

        public Request() {
        }
    }
}
