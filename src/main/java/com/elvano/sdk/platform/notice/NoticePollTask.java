/*
 * TimerTask run by NoticeManager's timer on the Timer's background thread. Each run builds a
 * signed POST containing the current session id, device id and OS, then sends it to the
 * notice-poll URL. It hands the reply to NoticePollCallback, which receives this task. Runs where
 * there is no game config or no logged-in account do nothing, so polling begun before login or
 * kept after logout stays idle.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.analysis.AnalysisLog;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.TimerTask;

class NoticePollTask extends TimerTask {

    final NoticeManager outer;
    /**
     * The device id is read once when polling starts and is reused for every run of this task.
     */
    final String deviceId;
    final Context context;

    NoticePollTask(NoticeManager manager, String device_id, Context c) {
        outer = manager;
        deviceId = device_id;
        context = c;
    }

    @Override
    public void run() {
        AnalysisLog.i(NoticeManager.TAG, "time was refused");

        // Params are rebuilt on each run so that a changed session id is picked up.
        RequestParams params = new RequestParams();
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        Accounts account = ConfigManager.getInstance().getAccounts();
        if (gameConfig == null) {
            return;
        }
        // accounts can be null!
        if (account == null) {
            return;
        }

        params.addBodyParameter("sessionId", account.getSessionId());
        params.addBodyParameter("device_id", deviceId);
        params.addBodyParameter("os", SdkCommonUtils.getAndroidVersion());
        // Signing comes after all body parameters are added, so the signature covers all of them;
        // the key is the current account's session key.
        SdkCommonUtils.addGameSignParams(params, account.getSessionKey());
        Logger.debug("NewNoticeManager params: " + params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.getNoticePollUrl(), params, new NoticePollCallback(NoticePollTask.this));
    }
}
