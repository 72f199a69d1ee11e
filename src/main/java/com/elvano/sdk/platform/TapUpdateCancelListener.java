/*
 * Adapts the TapUpdateCallback cancel notification to the game's TapTapUpdateGameCallback; the
 * callback must not be null.
 */
package com.elvano.sdk.platform;

import com.taptap.services.update.TapUpdateCallback;
import com.elvano.sdk.platform.callback.TapTapUpdateGameCallback;

class TapUpdateCancelListener implements TapUpdateCallback {
    final SdkManager manager;
    final TapTapUpdateGameCallback callback;

    TapUpdateCancelListener(SdkManager manager, TapTapUpdateGameCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onCancelCallback();
    }
}
