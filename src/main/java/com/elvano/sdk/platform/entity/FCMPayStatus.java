package com.elvano.sdk.platform.entity;

/**
 * 防沉迷支付限制: is_forbid 为 1 时禁止支付; forbid_status 0..5 对应 SdkManager.payTips.
 */
public class FCMPayStatus {

    public int is_forbid;
    public int forbid_status;
}
