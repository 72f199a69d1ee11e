/*
 * Shows the account login page. On construction it reports a privacy-agreement stat, records the
 * page with PageTracker, creates the account view, puts it on screen and registers its close,
 * select, delete, switch, login and help handlers. Each handler is built with this model so it can
 * reach the activity and view. The page name given to the base class is whatever PageTracker holds
 * as current, which the constructor's trackPage call sets.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.AccountView;

/**
 * 账户登录
 **/
public class AccountModel extends BaseModel {
    public static final String accountTag = "yzaccount";
    AccountView accountView;
    String accountName = "";

    public AccountModel(SdkActivity activity,Intent intent) {
        LoginStatReporter.getInstance().reportPrivacyAgreement("", false, true);
        PageTracker.getInstance().trackPage(AccountModel.class.getName());
        this.activity = activity;
        accountView = ModuleFactory.getInstance().createAccountView(this.activity);
        accountView.setLoginBack(false);
        this.activity.setContentView((View) accountView);
        // The views' switch mode hides the account input behind the "即将登录" tip of an account
        // given in advance; this page always asks for the account, so the input stays shown.
        accountView.setSwitchVisible(false);
        accountView.setCloseListener(closeClickListener);
        accountView.setSelectListener(selectClickListener);
        accountView.setDeleteListener(deleteClickListener);
        accountView.setSwitchListener(switchClickListener);
        accountView.setLoginListener(loginListener);
        accountView.setHelpListener(helpClickListener);

    }


    @Override
    protected String getPageName() {
        // Returns the tracker's current page rather than a fixed name, so it matches this class
        // only while no later page has been tracked.
        return PageTracker.getInstance().getCurrentPage();
    }

    /**
     * These are assigned before the constructor body runs, so every listener passed to accountView
     * above is already non-null.
     */
    private View.OnClickListener switchClickListener = new AccountSwitchClickListener(this);
    private SingleDataClickListener deleteClickListener = new AccountPrivacyListener(this);
    private SingleDataClickListener selectClickListener = new AccountUserPrivacyListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    private LoginListener loginListener = new AccountLoginListener(this);
    private View.OnClickListener helpClickListener = new HelpClickListener(this);
}
