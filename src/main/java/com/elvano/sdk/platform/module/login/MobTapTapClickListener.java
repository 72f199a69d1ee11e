/*
 * Click handler that starts TapTap login through the model's loginWithTapTap, the same action the
 * option list runs for "tapLogin".
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class MobTapTapClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobTapTapClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        this.model.loginWithTapTap();
    }
}
