/*
 * Drives the account switch page. It builds the view for the intent's inner_real_type, wires back,
 * change, other-login and delete-fill callbacks, and prefills the view with a stored account read
 * from the local yzsdk.db. The same lookup runs again in onResume, so the prefill reflects changes
 * made while another page was on top. Constructing the page also clears the login state in
 * AccountManager and the new-notice flag in LoginStateHolder.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.common.util.ActivityStackManager;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.ChangeView;

public class ChangeModel extends BaseModel {

    private ChangeView changeView;
    int realType;

    public ChangeModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(ChangeModel.class.getName());
        this.activity = activity;
        // Defaults to 0 when the extra is absent.
        this.realType = intent.getIntExtra("inner_real_type", 0);
        changeView = ModuleFactory.getInstance().createChangeView(this.activity, realType);
        this.activity.setContentView((View) changeView);
        changeView.setBackListener(new HistoryClickListener(this));
        changeView.setChangeListener(changeListener);
        changeView.setOtherLoginListener(otherLoginListener);
        changeView.setDeleteFillListener(deleteFillListener);

        try {
            // Takes the first Accounts row whose type is not 11, under the login_time ordering.
            // With no such row the view is left unfilled, and a DbException is only printed.
            Accounts top = DbUtils.create(this.activity, "yzsdk.db").findFirst(Selector.from(Accounts.class).where("type", "<>", Integer.valueOf(11)).orderBy("login_time", true));
            if (top != null) {
                changeView.fillAccount(top);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        AccountManager.getInstance().setLoginState(this.activity, false);
        LoginStateHolder.getInstance().setNewNotice(false);
    }

    @Override
    public void onResume() {
        // Registers the activity with the stack manager each time the page resumes, then refreshes
        // the view before refilling it.
        ActivityStackManager.getInstance().pushActivity(activity);
        changeView.refresh();
        try {
            Accounts top = DbUtils.create(activity,"yzsdk.db").findFirst(Selector.from(Accounts.class).where("type","<>", Integer.valueOf(11)).orderBy("login_time", true));
            if(top!=null) {
                changeView.fillAccount(top);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private ChangeListener changeListener = new ChangeCallback(this);

    private OtherLoginListener otherLoginListener = new OtherLoginCallback(this);
    private DeleteFillListener deleteFillListener = new DeleteFillCallback(this);
}
