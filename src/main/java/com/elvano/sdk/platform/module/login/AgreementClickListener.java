/*
 * Fired by the more-login-methods view when the user agrees to all policies; only the
 * clickLoginAllPrivacy stat is recorded.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginStatReporter;

class AgreementClickListener implements View.OnClickListener {

    final LoginModeMoreModel model;

    AgreementClickListener(LoginModeMoreModel loginModeMoreModel) {
        this.model = loginModeMoreModel;
    }

    @Override
    public void onClick(View view) {
        LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginAllPrivacy", false, false);
    }
}
