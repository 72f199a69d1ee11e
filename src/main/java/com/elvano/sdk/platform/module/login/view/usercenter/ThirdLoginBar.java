package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sdk.platform.module.login.view.panel.LoginTypeBar;

/**
 * Qz 第三方登录栏：与 LoginTypeBar 相同的登录方式和顺序，浅色面板上的深色文字。
 * 按编号取按钮：一 微信、二 QQ、三 TapTap、四 账号、五 抖音、六 快速体验、七 本机号码、八 更多
 */
public class ThirdLoginBar extends LoginTypeBar {

    public ThirdLoginBar(Context context, boolean hasPhoneVerify) {
        super(context, hasPhoneVerify);
        applyTextColor(this, 0xFF313131);
    }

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

    public View getTypeOneButton() {
        return getWechatView();
    }

    public View getTypeTwoButton() {
        return getQqView();
    }

    public View getTypeThreeButton() {
        return getTaptapView();
    }

    public View getTypeFourButton() {
        return getAccountView();
    }

    public View getTypeFiveButton() {
        return getDouyinView();
    }

    public View getTypeSixButton() {
        return getFastExperienceView();
    }

    public View getTypeSevenButton() {
        return getLocalNumberView();
    }

    public View getTypeEightButton() {
        return getMoreView();
    }
}
