/*
 * Keeps one process-wide record of the most recently pushed screen.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 记录当前界面
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Held weakly so remembering a screen does not keep a finished activity in memory; each push
     * overwrites the previous reference, and a null context is stored as a reference to null.
     */
    private WeakReference<Context> current;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Context context) {
        current = new WeakReference<Context>(context);
        Logger.debug("current screen: " + (context == null ? null : context.getClass().getName()));
    }
}
