/*
 * Completes a retried automatic login after the user restores a deleted account, working through
 * the fields of the AutoLoginRetryCallback that opened the dialog. It repeats the retry success
 * sequence: save the session, fetch notices, start polling, mark login, save the account's uuid
 * and complete the login. When the parent's loginFlag is 0, it also records an auto-login event
 * chosen by account type.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.entity.Session;

class AutoLoginRetryRestoreCallback implements AccountRestoreCallback {

    final AutoLoginRetryCallback parent;

    AutoLoginRetryRestoreCallback(AutoLoginRetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Session session) {
        // A failed save sends the user to the model-selection screen, and no event is recorded.
        if (!this.parent.manager.saveSession(this.parent.accounts.getUsername(),
                session, this.parent.mode)) {
            this.parent.manager.openActivity(this.parent.context,
                    "com.elvano.sdk.platform.module.login.SelectModelNew");
            return;
        }

        LoginStateHolder.getInstance().fetchLatestNotice(this.parent.context);
        NoticeManager.getInstance().startPolling(this.parent.context);
        this.parent.manager.setLoginState(this.parent.context, true);
        // The uuid comes from the stored account, as in the retry callback's own success path.
        this.parent.manager.saveUuid(this.parent.manager.context,
                this.parent.accounts.getUuid(), this.parent.accounts.isGuest());
        // Stays empty unless ConfigManager currently holds accounts.
        String cardId = "";
        if (ConfigManager.getInstance().getAccounts() != null) {
            cardId = ConfigManager.getInstance().getAccounts().getSessionId();
        }
        this.parent.manager.completeLogin(cardId, session,
                this.parent.accounts, this.parent.manager.loginCallback, true,
                this.parent.accounts.getUsername(), this.parent.manager.accountLoginType);

        LoginStatReporter.getInstance().reportLoginResult(this.parent.accounts, true, "");

        // 按账号类型上报自动登录事件
        if (this.parent.loginFlag == 0) {
            // Types 1 and 10 both record the same mobile-login event. Types 2, 6 and 11 each have
            // their own label, and any other type records nothing.
            switch (this.parent.accounts.getType()) {
                case 1:
                    LoginEventReporter.reportEvent(this.parent.manager.context,  "自动手机账号登录", "automobile");
                    return;
                case 2:
                    LoginEventReporter.reportEvent(this.parent.manager.context,  "自动星河账号登录", "autoyzlogin");
                    return;
                case 6:
                    LoginEventReporter.reportEvent(this.parent.manager.context,  "自动游客登录", "autoguest");
                    return;
                case 10:
                    LoginEventReporter.reportEvent(this.parent.manager.context,
                            "自动手机账号登录", "automobile");
                    return;
                case 11:
                    LoginEventReporter.reportEvent(this.parent.manager.context,
                            "自动第三方账号登录", "autosnc");
                    return;
                default:
                    return;
            }
        }
    }
}
