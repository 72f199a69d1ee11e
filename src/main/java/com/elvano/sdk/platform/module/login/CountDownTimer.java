/*
 * Timer of the login queue page. It ticks every interval on the main thread and hands the number
 * of elapsed ticks to onUpdateCount (0 right at start), then calls onFinish once the time is up.
 * It stops without finishing when the page's activity is finishing.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

abstract class CountDownTimer {

    private final long millisInFuture;

    private final long interval;

    private final Activity activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long startTime;

    CountDownTimer(long millisInFuture, long interval, Activity activity) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.activity = activity;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity != null && activity.isFinishing()) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= millisInFuture) {
                onFinish();
                return;
            }
            float ticks = (float) elapsed / interval;
            onUpdateCount((int) ticks, ticks);
            handler.postDelayed(this, interval - elapsed % interval);
        }
    };

    public abstract void onFinish();

    protected abstract void onUpdateCount(int ticksDone, float ticksDoneExact);
}
