/*
 * Receives the reply to LoginStateHolder.fetchLatestNotice. It records the newest notice id in
 * LoginStateHolder.lastNoticeId and compares it with the id stored for the current account. When
 * they differ and an account is logged in, it raises the holder's newNotice flag and reports the
 * event. Replies that are null, not status 200 or empty leave all state unchanged.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.entity.AnnounResponse;
import com.elvano.sdk.platform.entity.Notice;

class NoticeCheckCallback extends RequestCallBack {

    final LoginStateHolder service;
    final Context context;

    NoticeCheckCallback(LoginStateHolder remote, Context c) {
        service = remote;
        context = c;
    }

    public void handleNoticeResponse(AnnounResponse result) {
        super.onSuccess(result);
        if (result == null) {
            return;
        }
        if (result.getStatus() != 200) {
            return;
        }
        // getDatas() is expected to be non-null once the status is 200.
        if (result.getDatas().size()<1) {
            return;
        }
        // lastNoticeId is updated even without an account, so a later markRead will store this id.
        LoginStateHolder.lastNoticeId = ((Notice) result.getDatas().get(0)).getId();
        // Any difference counts as new, including the first check for an account, whose stored id
        // is 0.
        if (LoginStateHolder.lastNoticeId != service
                .getStoredNoticeId(context) && ConfigManager.getInstance().getAccounts()!=null) {
            service.newNotice = true;
            DataReporter.report(context, "YZSDK_ReceiveNewNote", "收到公告新消息");
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleNoticeResponse((AnnounResponse) result);
    }
}
