/*
 * Stand-in for the DouYin open SDK's configuration given to DouYinOpenApiFactory.initConfig. Only
 * the client key is kept: the stand-in runs no tracker and uses the activity handed to create().
 */
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

public class DouYinOpenSDKConfig {

    private final String clientKey;

    private DouYinOpenSDKConfig(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getClientKey() {
        return clientKey;
    }

    public static class Builder {

        private String clientKey;

        public Builder() {
        }

        public Builder context(Context context) {
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder autoStartTracker(boolean autoStartTracker) {
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(clientKey);
        }
    }
}
