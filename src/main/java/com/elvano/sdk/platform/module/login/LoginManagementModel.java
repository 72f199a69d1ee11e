/*
 * Shows the login management page. It creates the view, registers a LoginLogListener with
 * AccountManager as the account selection listener, and wires the close and reset buttons. The
 * reset button is turned on only when the page is not the root page and PageTracker reports that
 * it was opened from PersonalCenterModel. resetLogin reports a start event, then asks
 * SendCodeManager for the current account's status, and the reply goes to AccountStatusCallback.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.LoginManagementView;

/**
 * 登录管理
 */

public class LoginManagementModel extends BaseModel {
    LoginManagementView managementView;
    /** the same activity, under the name the page's listeners read */
    SdkActivity context;

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    public LoginManagementModel(SdkActivity activity, Intent intent){
        PageTracker.getInstance().trackPage(LoginManagementModel.class.getName());
        this.activity = activity;
        this.context = activity;
        managementView = ModuleFactory.getInstance().createLoginManagementView(this.activity);
        // accountSelectListener is a field initialized before the constructor body, so
        // AccountManager receives a non-null listener here.
        AccountManager.getInstance().setAccountSelectListener(this.activity, accountSelectListener);

        // Both checks must hold. On the root page, or when opened from any other page, the reset
        // button keeps the view's default visibility.
        if (!PageTracker.getInstance().isRootPage()
                && PageTracker.getInstance().isOpenedFrom(LoginManagementModel.class.getName(), PersonalCenterModel.class.getName())) {
            managementView.setResetVisible(true);
        }
        managementView.setCloseListener(new ManagementCloseClickListener(this));
        managementView.setResetListener(new ManagementResetClickListener(this));
        this.activity.setContentView((View) managementView);
    }

    /**
     * The start event is reported even when there is no current account; in that case no code is
     * requested. Otherwise the account's uuid is sent and the reply goes to AccountStatusCallback.
     */
    final void resetLogin(){
        EventReporter.getInstance().report("StartResetLogin", "开始重置登录", "8.4.1");
        // Reads the account ConfigManager holds at the time of the call, not when the page was
        // built.
        Accounts account = ConfigManager.getInstance().getAccounts();
        if (account==null)
            return;

        SendCodeManager.getInstance().requestAccountStatus(activity, account.getUuid(), new AccountStatusCallback(this));
    }

    private SingleDataClickListener accountSelectListener =  new LoginLogListener(this);
}
