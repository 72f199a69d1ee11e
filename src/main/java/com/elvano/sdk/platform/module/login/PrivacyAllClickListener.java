/*
 * Click on the "more" icon of the login screen's bar: records a clickLoginAllPrivacy event and opens
 * the page with every login way (LoginModeMoreModel).
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.notice.AccountManager;

class PrivacyAllClickListener implements View.OnClickListener {

    final SelectModelNew model;

    PrivacyAllClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginAllPrivacy", false, false);
        AccountManager.getInstance().showMoreLogin(this.model.activity, SelectModelNew.class.getName());
    }
}
