/*
 * Click on the combined privacy link of the login screen. It only records a clickLoginAllPrivacy
 * privacy-agreement event and opens nothing.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginStatReporter;

class PrivacyAllClickListener implements View.OnClickListener {

    final SelectModelNew model;

    PrivacyAllClickListener(SelectModelNew selectModelNew) {
        this.model = selectModelNew;
    }

    @Override
    public void onClick(View view) {
        LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginAllPrivacy", false, false);
    }
}
