/*
 * Countdown for the login queue page. Each tick writes the remaining whole seconds to the model's
 * queue view. When time runs out, it ends the queue through AccountManager with a null argument
 * and closes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.os.CountDownTimer;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;

class QueueCountDownTimer extends CountDownTimer {
    final QueueModel model;
    final SdkActivity activity;

    QueueCountDownTimer(QueueModel model, long millisInFuture, long countDownInterval, SdkActivity activity) {
        super(millisInFuture, countDownInterval);
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AccountManager.getInstance().finishQueue(this.activity, null);
        this.activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A remainder of 0 or less is skipped, leaving the previous label in place.
        if (millisUntilFinished > 0L) {
            // Integer division truncates, so 4999 ms shows as "4s".
            String remaining = millisUntilFinished / 1000L + "s";
            this.model.queueView.setCountdown(remaining);
        }

    }
}
