/*
 * Receives one page of the notice list requested by LoginStateHolder.fetchNotices. A refresh of the
 * first page that brings nothing newer than the id the caller already shows gives null (with the
 * "already newest" toast); any failure also gives null.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.entity.AnnounResponse;
import com.elvano.sdk.platform.entity.Notice;

import java.util.List;

class NoticeListCallback extends RequestCallBack {
    final LoginStateHolder service;
    final onRequestListCallback call;
    final int page;
    final Context context;
    final int id;

    NoticeListCallback(LoginStateHolder service, onRequestListCallback call, int page, Context context, int id) {
        this.service = service;
        this.call = call;
        this.page = page;
        this.context = context;
        this.id = id;
    }

    public void handleNoticeResponse(AnnounResponse result) {
        super.onSuccess(result);
        if (result == null || result.getStatus() != 200) {
            call.onSuccess(null);
            return;
        }
        List<Notice> notices = result.getDatas();
        if (page == 1 && id > 0) {
            notices = service.filterNewerNotices(context, notices, id);
        }
        call.onSuccess(notices);
    }

    @Override
    public void onSuccess(Object result) {
        handleNoticeResponse((AnnounResponse) result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        call.onSuccess(null);
    }
}
