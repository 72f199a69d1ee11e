/*
 * Stand-in for the TapTap update SDK's callback; onCancel ends an update check without an update.
 */
package com.taptap.services.update;

public interface TapUpdateCallback {

    void onCancel();
}
