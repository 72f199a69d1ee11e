/*
 * Forwards an info-level message under the given tag straight to Android's Log.i.
 */
package com.elvano.analysis;

import android.util.Log;

public class AnalysisLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
