/*
 * The Yz6 web page panel opened from a menu item: the same panel as Yz6WebPageView, with the back
 * button shown so the user returns to the menu.
 */
package com.elvano.sdk.platform.module.web.view.yz6;

import android.content.Context;
import android.view.View;

public class Yz6MenuWebPageView extends Yz6WebPageView {

    public Yz6MenuWebPageView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        View content = super.createView(context, args);
        setBackVisible(true);
        return content;
    }
}
