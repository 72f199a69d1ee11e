/*
 * Button of the bulletin page: closes the page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final BulletinModel model;

    ActionClickListener(BulletinModel bulletinModel) {
        this.model = bulletinModel;
    }

    @Override
    public void onClick(View view) {
        this.model.activity.finish();
    }
}
