/*
 * Single success hook; implementers must handle a null notice list.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Notice;

import java.util.List;

/**
 * 公告列表请求结果 (列表可为 null).
 */
public interface onRequestListCallback {

    void onSuccess(List<Notice> notices);
}
