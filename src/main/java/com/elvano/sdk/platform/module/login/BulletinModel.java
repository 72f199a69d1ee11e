/*
 * Shows a bulletin page whose text comes from the Action passed as the "login_action" extra.
 * Clicks on its action button go to ActionClickListener.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.entity.Action;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.BulletinView;

public class BulletinModel extends BaseModel {
    public BulletinModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(BulletinModel.class.getName());
        this.activity = activity;
        BulletinView bulletinView= ModuleFactory.getInstance().createBulletinView(this.activity);
        Action action = (Action) intent.getSerializableExtra("login_action");
        // Without the extra, the view keeps its default content, but the action listener and
        // content view are still set.
        if (action!=null) {
            bulletinView.setContent(action.getActionContent());
        }
        bulletinView.setActionListener(actionClickListener);
        this.activity.setContentView((View) bulletinView);
    }




    /**
     * Initialized before the constructor body, so it is non-null at setActionListener.
     */
    private View.OnClickListener actionClickListener = new ActionClickListener(this);
}
