/*
 * Receives the reply to one notice poll of NoticePollTask: the newest notice. When its id differs
 * from the id last read by the logged-in account, both new-notice flags are raised.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.entity.AnnounResponse;
import com.elvano.sdk.platform.entity.Notice;

class NoticePollCallback extends RequestCallBack {
    final NoticePollTask task;

    NoticePollCallback(NoticePollTask task) {
        this.task = task;
    }

    public void handlePollResponse(AnnounResponse result) {
        super.onSuccess(result);
        if (result == null || result.getStatus() != 200 || result.getDatas() == null
                || result.getDatas().isEmpty()) {
            return;
        }
        int newestId = ((Notice) result.getDatas().get(0)).getId();
        LoginStateHolder.lastNoticeId = newestId;
        if (ConfigManager.getInstance().getAccounts() != null
                && newestId != LoginStateHolder.getInstance().getStoredNoticeId(task.context)) {
            task.outer.setNewNotice(true);
            LoginStateHolder.getInstance().setNewNotice(true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        handlePollResponse((AnnounResponse) result);
    }
}
