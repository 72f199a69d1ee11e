/*
 * Receives a success flag and the list of guest anti-addiction statuses returned by the query.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import java.util.List;

/**
 * 游客防沉迷状态查询结果.
 */
public interface OnChildFCMResultListener {

    void onResult(boolean success, List<GuestModeFCMStatus> result);
}
