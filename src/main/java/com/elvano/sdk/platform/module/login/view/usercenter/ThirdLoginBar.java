/*
 * Keeps LoginTypeBar's entries and order and recolours every TextView in the bar once, right after
 * construction. The recursive colour helper is shared with SecVerifyView.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sdk.platform.module.login.view.panel.LoginTypeBar;

/**
 * Qz 第三方登录栏：与 LoginTypeBar 相同的登录方式和顺序，浅色面板上的深色文字。
 */
public class ThirdLoginBar extends LoginTypeBar {

    public ThirdLoginBar(Context context, boolean hasPhoneVerify) {
        super(context, hasPhoneVerify);
        applyTextColor(this, 0xFF313131);
    }

    /**
     * Walks the tree depth-first. A TextView (including a Button) is recoloured and not descended
     * into, a ViewGroup has each child visited, and other views are left alone. Only views present
     * at the time of the call change.
     */
    static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColor(group.getChildAt(i), color);
            }
        }
    }
}
