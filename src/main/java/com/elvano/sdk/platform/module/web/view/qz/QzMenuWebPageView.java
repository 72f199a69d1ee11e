/*
 * The Qz web page panel opened from a menu item: the same panel as QzWebPageView, with the back
 * button shown so the user returns to the menu.
 */
package com.elvano.sdk.platform.module.web.view.qz;

import android.content.Context;
import android.view.View;

public class QzMenuWebPageView extends QzWebPageView {

    public QzMenuWebPageView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        View content = super.createView(context, args);
        setBackVisible(true);
        return content;
    }
}
