/*
 * Declares one setter per login method, so each button is wired on its own. QqClickListener, which
 * calls loginWithQQ on LoginModeMoreModel, is a View listener that matches setQqListener.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** 更多登录方式列表，按登录方式编号 1,2,4,5,6,7,8,9 排列 */
public interface LoginModeMoreView {

    /**
     * Unlike every other hook here, close takes a SingleDataClickListener, so it receives a string
     * rather than a View.
     */
    void setCloseListener(SingleDataClickListener listener);

    /** 1 手机验证 */
    void setPhoneListener(View.OnClickListener listener);

    /** 2 本机号码 */
    void setAgreementListener(View.OnClickListener listener);

    /** 4 快速体验 */
    void setGuestListener(View.OnClickListener listener);

    /** 5 账号 */
    void setAccountListener(View.OnClickListener listener);

    /** 6 微信 */
    void setWechatListener(View.OnClickListener listener);

    /** 7 QQ */
    void setQqListener(View.OnClickListener listener);

    /** 8 TapTap */
    void setTapTapListener(View.OnClickListener listener);

    /** 9 抖音 */
    void setDouyinListener(View.OnClickListener listener);
}
