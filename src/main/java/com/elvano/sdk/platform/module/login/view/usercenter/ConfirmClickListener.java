/*
 * Handles the confirm button of the dialog shown by checkAgreed. It forwards the held number to
 * phoneNumberListener, passes a null view to dismissClickListener, marks the agreement accepted
 * and closes the dialog.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PhoneLoginView phoneView;

    ConfirmClickListener(PhoneLoginView view) {
        this.phoneView = view;
    }

    @Override
    public void onClick(View view) {
        if (phoneView.phoneNumberListener != null) {
            phoneView.phoneNumberListener.onClick(phoneView.phoneNumber);
        }

        if (phoneView.dismissClickListener != null) {
            phoneView.dismissClickListener.onClick(null);
        }

        phoneView.agreementCheck.setAgreed(true);

        phoneView.dialog.dismiss();
    }
}
