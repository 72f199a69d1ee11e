/*
 * Plain holder for two int flags, is_fcm and is_adult. The class itself never checks that either
 * is 0 or 1.
 */
package com.elvano.sdk.platform.entity;

/**
 * 游客防沉迷状态: is_fcm 为 1 表示未成年且当前不能游戏, is_adult 为 1 表示成年.
 */
public class GuestModeFCMStatus {

    private int is_fcm;
    private int is_adult;

    public int getIs_fcm() {
        return is_fcm;
    }

    public void setIs_fcm(int is_fcm) {
        this.is_fcm = is_fcm;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }
}
