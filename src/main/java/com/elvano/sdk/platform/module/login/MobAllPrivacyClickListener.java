/*
 * Click handler that only records a "clickLoginAllPrivacy" privacy-agreement statistic; it opens
 * no page and changes no state.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginStatReporter;

class MobAllPrivacyClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobAllPrivacyClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        LoginStatReporter.getInstance().reportPrivacyAgreement("clickLoginAllPrivacy", false, false);
    }
}
