/*
 * Stand-in for the DouYin open SDK's API handle returned by DouYinOpenApiFactory.create.
 */
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {

    /** Starts an authorization; false when it cannot be started. */
    boolean authorize(Authorization.Request request);
}
