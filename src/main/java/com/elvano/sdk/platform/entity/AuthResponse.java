package com.elvano.sdk.platform.entity;

/**
 * 实名认证提交的应答 (status 18: 需先绑定手机).
 */
public class AuthResponse extends StatusResponse {
}
