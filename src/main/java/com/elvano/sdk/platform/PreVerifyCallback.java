/*
 * Receives the outcome of a phone-number pre-verification and stores its display data for later
 * use. On success it copies the masked security phone, the operator, and the privacy name, URL and
 * slogan into a new SecVerifyConfig. It then stores that config in ConfigManager. On failure it
 * only logs, so any previously stored config stays in place.
 */
package com.elvano.sdk.platform;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.SecVerifyConfig;

class PreVerifyCallback extends OperationCallback<PreVerifyResult> {

    final SdkManager manager;

    PreVerifyCallback(SdkManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Expects a non-null result with a non-null UI element. Each call builds a fresh config and
     * replaces the stored one, so values from different results never mix.
     */
    public void handleVerifyResult(PreVerifyResult result) {

        String securityPhone = result.getSecurityPhone();
        String operator = result.getOperator();
        String privacyName = result.getUiElement().getPrivacyName();

        String privacyUrl = result.getUiElement().getPrivacyUrl();
        String slogan = result.getUiElement().getSlogan();
        SecVerifyConfig config = new SecVerifyConfig();
        config.setOperator(operator);
        config.setPrivacyName(privacyName);
        config.setPrivacyUrl(privacyUrl);
        config.setSlogan(slogan);
        config.setSecurityPhone(securityPhone);
        Logger.debug("mobSdkInit-onComplete:" + config.toString());
        ConfigManager.getInstance().setSecVerifyConfig(config);
    }

    @Override
    public void onComplete(PreVerifyResult preVerifyResult) {
        handleVerifyResult(preVerifyResult);
    }

    @Override
    public void onFailure(VerifyException e) {

        // Only the code, message and cause are logged; nothing is reported back to a caller.
        Logger.debug("mobSdkInit-VerifyException，Code：" + e.getCode() + "，Message：" + e.getMessage() + "，Cause：" + e.getCause());

    }
}
