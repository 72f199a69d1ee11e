/*
 * Implements SdkBaseInterface by building SdkActivity intents whose extras carry the page
 * arguments. It hands them, together with a forgot-flow model class name, to
 * AccountManager.openActivity. The remaining methods delegate: notices go to LoginStateHolder and
 * NoticeManager, binding goes to WebLauncher or BindManager, dialing uses the system dialer, and
 * getSessionId reads the stored Accounts.
 */
package com.elvano.sdk.platform.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.NoticeManager;
import com.elvano.sdk.platform.notice.WebLauncher;

/**
 * The SDK's own SdkBaseInterface: it opens the forgot-password and upgrade pages in SdkActivity.
 */
public class LoginChannel implements SdkBaseInterface {

    /**
     * The kind of upgrade flow the upgrade pages run: 1 guest upgrade, 2 bind mobile, 3 change
     * password by SMS. Set by the BindManager openers.
     */
    public static int type;

    public LoginChannel() {
    }

    @Override
    public void refreshNotice(Context context) {
        // Fetches the latest notice once now, then starts repeated polling through NoticeManager.
        LoginStateHolder.getInstance().fetchLatestNotice(context);
        NoticeManager.getInstance().startPolling(context);
    }

    @Override
    public void showAccountDialog(Context context, String account, String backModel, boolean fromAccount) {
        Intent intent = new Intent(context, SdkActivity.class);
        // These extra keys must match the names the opened model reads from its intent.
        intent.putExtra("account", account);
        intent.putExtra("from_account", fromAccount);
        intent.putExtra("back_model", backModel);
        // The model is named by a class-name string, so renaming or moving that class breaks this
        // call without a compile error.
        AccountManager.getInstance().openActivity(context,
                "com.elvano.sdk.platform.module.forgot.ForgotAccountModel", intent);
    }

    @Override
    public void showPhoneAccountDialog(Context context, String account, String mobile, String mobileCodeKey,
                                       String sessionId, String backModel, boolean upgrade) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("account", account);
        // ForgotCaptchaModel calls this with the verified mobile code key and upgrade set to
        // false.
        intent.putExtra("mobile", mobile);
        intent.putExtra("mobile_code_key", mobileCodeKey);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("back_model", backModel);
        intent.putExtra("upgrade", upgrade);
        AccountManager.getInstance().openActivity(context,
                "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel", intent);
    }

    @Override
    public void openAccountCenter(Activity activity, String account) {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("account", account);
        // Only the account extra is passed to the unbind page.
        AccountManager.getInstance().openActivity(activity,
                "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel", intent);
    }

    @Override
    public void openUserCenter(Activity activity, String servicePhone) {
        // 拨打客服电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
        // ACTION_DIAL only fills in the number in the dialer and needs no call permission. A null
        // servicePhone becomes "tel:null" through string concatenation.
        activity.startActivity(intent);
    }

    @Override
    public void openBindDialog(Activity activity, String bindType, String bindWap) {
        // A non-empty bindWap URL takes precedence: the web page opens and bindType is ignored.
        if (!TextUtils.isEmpty(bindWap)) {
            WebLauncher.getInstance().open(activity, bindWap, false);
            return;
        }
        // Defaults to 1 when bindType is null or not a number: "abc" gives 1 and "2" gives 2,
        // because Integer.parseInt throws NumberFormatException in both failing cases.
        int bind = 1;
        try {
            bind = Integer.parseInt(bindType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        BindManager.getInstance().openBind(activity, bind);
    }

    @Override
    public String getSessionId() {
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        // Null when no Accounts is stored; otherwise whatever session id it holds, which may
        // itself be null.
        return accounts == null ? null : accounts.getSessionId();
    }
}
