/*
 * Builds the phone and SMS-code login screen and exposes its inputs to a controller through
 * setters and getters. createView reads configuration to decide which third-party buttons are
 * visible, then builds the agreement dialog, the inputs, the agreement checkbox and the login
 * button. It must run before any setter that touches these views. Each listener setter wraps the
 * caller's callback in a small listener object that holds this view, which is why the inputs,
 * context and phoneNumber are package-visible. When the agreement is not accepted, checkAgreement
 * stores the phone and opens the dialog instead of continuing.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.AgreementCheckBox;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.SecVerifyConfig;
import com.elvano.sdk.platform.module.login.view.base.LoginSwitchView;

public class CaptchaLoginView extends BaseView implements LoginSwitchView {
    /**
     * Kept from the constructor for listener and countdown calls made after createView.
     */
    Context context;
    InputFieldView phoneInput;
    InputFieldView captchaInput;
    AgreementCheckBox privacyCheck;
    private QzXButton loginButton;

    View.OnClickListener loginClickListener;

    SingleDataClickListener singleClickListener;

    /**
     * Set to true on every startCountdown call, even when the captcha input does not exist
     * yet. Nothing here resets it.
     */
    boolean captchaSent = false;

    /**
     * Visibility flags for the third-party buttons, with only the account button visible at the
     * start. checkThirdLoginOptions may turn them on, and createView hides each button whose flag
     * is false.
     */
    private boolean showWechat = false;

    private boolean showQq = false;

    private boolean showTapTap = false;

    private boolean showAccount = true;

    private boolean showDouyin = false;

    /**
     * Phone number stored by checkAgreement when it opens the agreement dialog; empty until then.
     */
    String phoneNumber = "";

    private ThirdLoginBar thirdPartyBar;

    /**
     * Agreement dialog built in createView. Setters that register dialog listeners need it to
     * exist.
     */
    LoadingDialog dialog;

    public CaptchaLoginView(Context context) {
        super(context);
        this.context = context;
    }

    public CaptchaLoginView(Context context, String account) {
        super(context, new String[]{account});
        this.context = context;
    }

    @Override
    public View createView(Context context, String... args) {
        // createView runs inside the base constructor, before the field initializers.
        showAccount = true;
        showBackButton(true);
        GameConfig game = ConfigManager.getInstance().getGameConfig();
        // Without third-party login enabled, the flags keep their defaults, so only the account
        // button can stay visible.
        if (game != null && game.isThirdLogin()) {
            checkThirdLoginOptions();
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        dialog = new LoadingDialog(context, false);
        setTitle("验证码登录");
        // Gives the dialog window a transparent background and a fixed 305 by 132 dp size,
        // centered vertically. If the window is null, the dialog keeps its default look.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = DensityUtils.dip2px(context, 305);
            lp.height = DensityUtils.dip2px(context, 132);
            window.setAttributes(lp);
        }

        phoneInput = new InputFieldView(context, 0);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = DensityUtils.dip2px(context, 20);
        phoneInput.setHint("请输入手机号");
        phoneInput.showClearButton(true);
        // Phone entry is capped at 13 characters, and longer pasted text is truncated by the
        // filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        phoneInput.getEditText().setFilters(filters);
        phoneInput.setIcon(context, ImageNames.phoneIcon());
        phoneInput.applyStyle(context);
        root.addView(phoneInput, params2);

        captchaInput = new InputFieldView(context, 0);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.topMargin = DensityUtils.dip2px(context, 10);
        captchaInput.setHint("请输入验证码");
        captchaInput.showClearButton(false);
        captchaInput.setIcon(context, ImageNames.captchaIcon());
        captchaInput.addCaptchaButton(context, "获取验证码");
        root.addView(captchaInput, params4);

        loginButton = new QzXButton(context);
        loginButton.setText("注册/登录");
        loginButton.setButtonStyle(0);

        privacyCheck = new AgreementCheckBox(context);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.topMargin = DensityUtils.dip2px(context, 5);
        params5.leftMargin = DensityUtils.dip2px(context, 25);
        privacyCheck.init(context);
        // Initial agreement listener. setGuestSingleClickListener later registers its own listener
        // on the same checkbox.
        privacyCheck.setAgreementListener(new AgreementStateListener(this));

        root.addView(privacyCheck, params5);
        // The login button is added without LayoutParams, so the LinearLayout's default params
        // apply.
        root.addView(loginButton);

        // The bar is created even when it is not added to root, so the per-type listener setters
        // can always reach its buttons.
        thirdPartyBar = new ThirdLoginBar(context, true);
        // mobType requires the mob SDK config value to equal mobSecVerify. mobInit requires both
        // the mob app key and the secret to be non-empty.
        boolean mobType = ConfigManager.getInstance().getOneKeyLoginConfig() != null && "mobSecVerify".equals(ConfigManager.getInstance().getOneKeyLoginConfig().getValue());

        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();

        boolean mobInit = gameConfig != null && !TextUtils.isEmpty(gameConfig.getMobAppKey()) && !TextUtils.isEmpty(gameConfig.getMobSecret());
        SecVerifyConfig secVerifyConfig = ConfigManager.getInstance().getSecVerifyConfig();
        // The third-party bar is only added when one-click verification is not fully set up
        boolean secured = mobType && mobInit && secVerifyConfig != null;
        if (!secured) {
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params6.topMargin = DensityUtils.dip2px(context, 15);
            root.addView(thirdPartyBar, params6);
        }

        // WeChat, QQ, TapTap and Douyin stay hidden unless checkThirdLoginOptions set their flag.
        // The account button is hidden only when config turned it off. Guest, local number and
        // more are not touched here, and guest is controlled by setGuestVisible.
        if (!showQq) {
            thirdPartyBar.getQqView().setVisibility(View.GONE);
        }

        if (!showWechat) {
            thirdPartyBar.getWechatView().setVisibility(View.GONE);
        }

        if (!showTapTap) {
            thirdPartyBar.getTaptapView().setVisibility(View.GONE);
        }

        if (!showAccount) {
            thirdPartyBar.getAccountView().setVisibility(View.GONE);
        }

        if (!showDouyin) {
            thirdPartyBar.getDouyinView().setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void setDouYinClickListener(View.OnClickListener l) {

    }

    @Override
    public void setNextAction(Activity activity, NextClickListener listener) {
        // Only the phone field's IME action changes, to Done, and before createView nothing
        // happens.
        if (phoneInput != null) {
            phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public void setNextCodeListener(NextClickListener captchaClick) {
        // A null callback leaves the captcha button without a listener. The key string is the same
        // one startCountdown passes.
        if (captchaClick == null) return;
        captchaInput.setCaptchaButtonListener(context, "captcha_time_select_model", new CaptchaNextClickListener(this, captchaClick));
    }

    @Override
    public void setSendCodeListener(SingleDataClickListener clickListener) {
        singleClickListener = clickListener;
    }

    @Override
    public void startCountdown() {
        captchaSent = true;
        if (captchaInput == null) return;
        captchaInput.startCountdown(context, "captcha_time_select_model");
    }

    @Override
    public void setNextClickListener(NextClickListener loginClick) {
        if (loginClick == null) return;
        // A null callback leaves any earlier login listener in place. Otherwise clicks go through
        // RegisterLoginClickListener.
        loginButton.setOnClickListener(new RegisterLoginClickListener(this, loginClick));
    }

    @Override
    public void setGuestSingleClickListener(SingleDataClickListener singleClick) {
        // Registers the agreement handler on both the checkbox and the dialog, so it can be
        // reached from either. Both need createView to have run.
        privacyCheck.setAgreementListener(new UserAgreementClickListener(this, singleClick));
        dialog.setUserAgreementListener(new DialogUserAgreementClickListener(this, singleClick));
    }

    @Override
    public String getPhone() {
        // Returns null before createView, otherwise the field's current text.
        if (phoneInput != null) {
            return phoneInput.getInputText();
        }
        return null;
    }

    @Override
    public void setElvanoLoginClickListener(View.OnClickListener clickListener) {
        loginClickListener = clickListener;
    }

    @Override
    public void setPhoneSingleClickListener(SingleDataClickListener singleClick) {
        privacyCheck.setPrivacyPolicyListener(new PrivacyPolicyClickListener(this, singleClick));
        dialog.setPrivacyPolicyListener(new DialogPrivacyPolicyClickListener(this, singleClick));
    }

    @Override
    public void setMobileNumber(String phone) {
        // Unlike getPhone there is no null check, so calling this before createView throws
        // NullPointerException.
        phoneInput.setInputText(phone);
    }

    @Override
    public String getCode() {
        if (captchaInput != null) {
            return captchaInput.getInputText();
        }
        return null;
    }

    @Override
    public void setElvanoClickListener(View.OnClickListener clickListener) {
        thirdPartyBar.getAccountView().setOnClickListener(new AccountEntryListener(this, clickListener));
    }

    // Shows the agreement dialog and returns false while the agreement is not accepted
    @Override
    public boolean checkAgreed(String phone) {
        // Example: with the checkbox unticked, the given phone string goes into phoneNumber, the
        // dialog opens and false is returned so the caller stops. With it ticked, true is returned
        // with no side effects.
        if (!privacyCheck.isAgreed()) {
            phoneNumber = phone;
            showCaptchaDialog();
            return false;
        }
        return true;
    }

    private void showCaptchaDialog() {
        // The confirm listener is set again on each show, bound to this view.
        dialog.setConfirmListener(new AgreementConfirmListener(this));
        dialog.showDialog();
    }

    @Override
    public void checkThirdLoginOptions() {
        InitConfig wechatConfig = ConfigManager.getInstance().getWechatConfig();
        InitConfig qqConfig = ConfigManager.getInstance().getQqConfig();
        InitConfig tapTapConfig = ConfigManager.getInstance().getTapTapConfig();
        InitConfig accountConfig = ConfigManager.getInstance().getAccountLoginConfig();
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig != null && !TextUtils.isEmpty(gameConfig.getDouYinClientKey())) {
            showDouyin = true;
        }
        if (wechatConfig != null && !TextUtils.isEmpty(wechatConfig.getValue())) {
            showWechat = true;
        }
        if (qqConfig != null && !TextUtils.isEmpty(qqConfig.getValue())) {
            showQq = true;
        }
        if (tapTapConfig != null && !TextUtils.isEmpty(tapTapConfig.getValue())) {
            showTapTap = true;
        }
        if (accountConfig != null && !TextUtils.isEmpty(accountConfig.getValue())) {
            showAccount = "1".equals(accountConfig.getValue()) ? true : false;
        }
    }

    @Override
    public void setMobileClickListener(View.OnClickListener listener) {
        thirdPartyBar.getLocalNumberView().setOnClickListener(new LocalNumberEntryListener(this, listener));
    }

    @Override
    public void setGuestVisible(boolean defaulted) {
        // true shows the guest button, and false removes it from layout with GONE.
        thirdPartyBar.getFastExperienceView().setVisibility(defaulted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtraClickListener(View.OnClickListener listener) {
        thirdPartyBar.getMoreView().setOnClickListener(new MoreEntryListener(this, listener));
    }

    @Override
    public void setGuestClickListener(View.OnClickListener listener) {
        thirdPartyBar.getFastExperienceView().setOnClickListener(new GuestEntryListener(this, listener));
    }

    @Override
    public void setWeChatClickListener(View.OnClickListener listener) {
        thirdPartyBar.getWechatView().setOnClickListener(new WechatEntryListener(this, listener));
    }

    @Override
    public void setQqClickListener(View.OnClickListener listener) {
        thirdPartyBar.getQqView().setOnClickListener(new QqEntryListener(this, listener));
    }

    @Override
    public void setTapTapClickListener(View.OnClickListener listener) {
        thirdPartyBar.getTaptapView().setOnClickListener(new TapTapEntryListener(this, listener));
    }

    /**
     * 第一个页面没有历史账号可返回，隐藏返回
     */
    @Override
    public void setAccountListVisible(boolean visible) {
        showBackButton(visible);
    }
}
