/*
 * Finishes an automatic login after the user restores a deleted account. It reuses the manager,
 * account, mode and screen of the AutoLoginCallback that opened the restore dialog. It runs the
 * same success sequence: save the session, start notices, mark login, save the uuid, reset
 * retryCount and complete the login. It does not finish any activity, because the parent finished
 * the SdkActivity when it showed the restore dialog.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.entity.Session;

class AutoLoginRestoreCallback implements AccountRestoreCallback {

    final AutoLoginCallback parent;

    AutoLoginRestoreCallback(AutoLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Session session) {
        // If the restored session cannot be saved, the model-selection screen opens and login is
        // not completed.
        if (!this.parent.manager.saveSession(this.parent.accounts.getUsername(),
                session, this.parent.mode)) {
            this.parent.manager.openActivity(this.parent.context,
                    "com.elvano.sdk.platform.module.login.SelectModelNew");
            return;
        }

        LoginStateHolder.getInstance().fetchLatestNotice(this.parent.context);
        NoticeManager.getInstance().startPolling(this.parent.context);
        this.parent.manager.setLoginState(this.parent.context, true);
        // Stores the uuid from the restored session, not the one on the stored account.
        this.parent.manager.saveUuid(this.parent.manager.context,
                session.getUuid(), this.parent.accounts.isGuest());
        // Empty unless ConfigManager holds accounts, in which case their session id is passed to
        // completeLogin.
        String cardId = "";
        if (ConfigManager.getInstance().getAccounts() != null) {
            cardId = ConfigManager.getInstance().getAccounts().getSessionId();
        }
        this.parent.manager.retryCount = 0;
        this.parent.manager.completeLogin(cardId, session,
                this.parent.accounts, this.parent.manager.loginCallback, true,
                this.parent.accounts.getUsername(), this.parent.manager.accountLoginType);
        LoginStatReporter.getInstance().reportLoginResult(this.parent.accounts, true, "");
    }
}
