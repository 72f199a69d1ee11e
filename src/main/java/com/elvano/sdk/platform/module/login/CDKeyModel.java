/*
 * Shows the CDKey entry page and switches the view into sequence-id mode when the intent's "type"
 * extra is "SequenceId". Account checks go to AccountCheckListener and the next button to
 * CDKeyNextClickListener, both built with this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.LoginHintView;

/**
 * CDKey
 **/
public class CDKeyModel extends BaseModel {

    private LoginHintView cdKeyView;
    boolean sequenceIdMode = false;

    public CDKeyModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(CDKeyModel.class.getName());
        this.activity = activity;
        String type = intent.getStringExtra("type");
        // Calling equals on the literal keeps a missing type extra (null) from throwing. Any other
        // value leaves the mode off.
        if ("SequenceId".equals(type)) {
            sequenceIdMode = true;
        }
        cdKeyView = ModuleFactory.getInstance().createLoginHintView(this.activity);
        this.activity.setContentView((View) cdKeyView);
        cdKeyView.setSequenceIdMode(sequenceIdMode);
        cdKeyView.setCheckAccountListener(checkAccountListener);
        cdKeyView.setNextListener(nextClickListener);

    }

    @Override
    protected String getPageName() {
        // The page name is the tracker's current page, which the constructor's trackPage call
        // sets.
        return PageTracker.getInstance().getCurrentPage();
    }

    private View.OnClickListener nextClickListener = new CDKeyNextClickListener(this);
    private CheckAccountListener checkAccountListener = new AccountCheckListener(this);

}
