/*
 * Stand-in for the JHTools channel SDK's prevent-addiction answer.
 */
package com.jhtools.sdk.verify;

public class JHToolsVerify {

    private final boolean openPreventAddiction;

    public JHToolsVerify(boolean openPreventAddiction) {
        this.openPreventAddiction = openPreventAddiction;
    }

    public boolean isOpenPreventAddiction() {
        return openPreventAddiction;
    }
}
