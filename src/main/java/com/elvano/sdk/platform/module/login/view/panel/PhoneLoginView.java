/*
 * Builds the phone-number login panel: phone and captcha inputs, an agreement checkbox, a login
 * button, a bar of other login types, and a loading dialog shown when the box is unchecked.
 * createView builds them all and must run first, because setMobileNumber, setNextClickListener and
 * the agreement binders use the fields without null checks. Flags filled by checkThirdLoginOptions
 * from ConfigManager decide which bar entries stay visible, and the one-tap verification settings
 * decide whether the bar is added at all. The listener setters wrap the caller's listener in small
 * classes bound to this view. The captcha timer is started and stopped under one shared key.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.yz6.AgreementView;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.SecVerifyConfig;
import com.elvano.sdk.platform.module.login.view.base.LoginSwitchView;

public class PhoneLoginView extends BaseLoginView implements LoginSwitchView {
  AgreementView agreementView;
  /**
   * pendingPhone starts as an empty string rather than null. checkAgreed fills it with the phone
   * entered while the agreement box was unchecked, and startCountdown sets agreed to true.
   */
  boolean agreed = false;
  InputItemView captchaInput;
  View.OnClickListener clickListener;
  Context context;
  LoadingDialog dialog;
  InputItemView phoneInput;
  String pendingPhone = "";
  SingleDataClickListener singleDataListener;
  private Yz6XButton loginButton;
  private LoginTypeBar optionsView;
  /**
   * These are visibility flags for the login-type bar. All start false except showAccountOption,
   * and only checkThirdLoginOptions changes them. Without third-party login configured, every
   * entry hidden by these flags stays gone except the one governed by showAccountOption.
   */
  private boolean showWechatOption = false;
  private boolean showQqOption = false;
  private boolean showTapTapOption = false;
  private boolean showAccountOption = true;
  private boolean showDouyinOption = false;

  public PhoneLoginView(Context context) {
    super(context);
    this.context = context;
  }

  public PhoneLoginView(Context context, String hint) {
    super(context, new String[]{hint});
    this.context = context;
  }

  /**
   * Sets a new DialogCloseListener on every call before showing the dialog. The dialog is created
   * in createView, so this must not run before it.
   */
  private void showCaptchaDialog() {
    this.dialog.setConfirmListener(new DialogCloseListener(this));
    this.dialog.showDialog();
  }

  @Override
  public View createView(Context context, String... hints) {
    // createView runs inside the base constructor, before the field initializers.
    this.showAccountOption = true;
    setBackVisible(true);
    GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
    // The third-party flags are evaluated only when the game config enables third login. Otherwise
    // they keep the defaults from their declarations.
    if (gameConfig != null && gameConfig.isThirdLogin())
      checkThirdLoginOptions();
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(1);
    this.dialog = new LoadingDialog(context, false);
    Window window = this.dialog.getWindow();
    if (window != null) {
      // 17170445 is android.R.color.transparent, so only the dialog's own content is drawn. The
      // copied attributes are then centred vertically (gravity 16) and sized to 305 x 132 dp.
      window.setBackgroundDrawableResource(17170445);
      WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      lp.copyFrom(window.getAttributes());
      lp.gravity = 16;
      lp.width = DensityUtils.dip2px(context, 305.0F);
      lp.height = DensityUtils.dip2px(context, 132.0F);
      window.setAttributes(lp);
    }
    this.phoneInput = new InputItemView(context, 0);
    LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(-1, -2);
    phoneInputParams.topMargin = DensityUtils.dip2px(context, 20.0F);
    this.phoneInput.setHint("请输入手机号");
    this.phoneInput.setDividerVisible(true);
    // The phone field accepts at most 13 characters and the captcha field at most 11. These
    // filters cap both typing and pasting but do not check format.
    InputFilter[] filterArr = {new InputFilter.LengthFilter(13)};
    this.phoneInput.getEditText().setFilters(filterArr);
    this.phoneInput.setIcon(context, ImageNames.phoneIcon());
    this.phoneInput.addClearButton(context);
    content.addView(this.phoneInput, phoneInputParams);
    this.captchaInput = new InputItemView(context, 0);
    InputFilter[] filterArr2 = {new InputFilter.LengthFilter(11)};
    this.captchaInput.getEditText().setFilters(filterArr2);
    LinearLayout.LayoutParams captchaInputParams = new LinearLayout.LayoutParams(-1, -2);
    captchaInputParams.topMargin = DensityUtils.dip2px(context, 10.0F);
    this.captchaInput.setHint("请输入验证码");
    this.captchaInput.setDividerVisible(false);
    this.captchaInput.setIcon(context, ImageNames.captchaIcon());
    // The captcha input gets the send-code button, whose timer setNextCodeListener and startCountdown
    // drive later.
    this.captchaInput.addCaptchaButton(context, "获取验证码");
    content.addView(this.captchaInput, captchaInputParams);
    this.loginButton = new Yz6XButton(context);
    this.loginButton.setText("注册/登录");
    this.loginButton.setStyle(0);
    this.agreementView = new AgreementView(context);
    LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(-1, -2);
    agreementParams.topMargin = DensityUtils.dip2px(context, 5.0F);
    agreementParams.leftMargin = DensityUtils.dip2px(context, 25.0F);
    this.agreementView.init(context);
    this.agreementView.setCheckListener(new AgreementClickListener(this));
    // The agreement row is added before the login button, so it appears above the button. The
    // button itself is added with default params.
    content.addView(this.agreementView, agreementParams);
    content.addView(this.loginButton);
    this.optionsView = new LoginTypeBar(context, true);
    boolean useSecVerify = false;
    // One-tap verification counts as selected only when the configured one-key login type is
    // exactly mobSecVerify.
    if (ConfigManager.getInstance().getOneKeyLoginConfig() != null && "mobSecVerify".equals(ConfigManager.getInstance().getOneKeyLoginConfig().getValue()))
      useSecVerify = true;
    GameConfig gameConfig1 = ConfigManager.getInstance().getGameConfig();
    // missingParams is true when there is no game config or when the Mob app key or the secret is
    // empty. For example, an app key with an empty secret still counts as missing.
    boolean missingParams = (gameConfig1 == null || TextUtils.isEmpty(gameConfig1.getMobAppKey()) || TextUtils.isEmpty(gameConfig1.getMobSecret()));
    SecVerifyConfig secConfig = ConfigManager.getInstance().getSecVerifyConfig();
    // The login options bar is hidden only when one-tap verification is fully configured
    if (!useSecVerify || missingParams || secConfig == null) {
      LinearLayout.LayoutParams optionsParams = new LinearLayout.LayoutParams(-1, -2);
      optionsParams.topMargin = DensityUtils.dip2px(context, 15.0F);
      content.addView(this.optionsView, optionsParams);
    }
    // Each false flag sets one bar entry to GONE (8), whether or not the bar was added above. For
    // example, with showQqOption false the view from getQqView is taken out of layout.
    if (!this.showQqOption)
      this.optionsView.getQqView().setVisibility(8);
    if (!this.showWechatOption)
      this.optionsView.getWechatView().setVisibility(8);
    if (!this.showTapTapOption)
      this.optionsView.getTaptapView().setVisibility(8);
    if (!this.showAccountOption)
      this.optionsView.getAccountView().setVisibility(8);
    if (!this.showDouyinOption)
      this.optionsView.getDouyinView().setVisibility(8);
    return content;
  }

  @Override
  public void setNextAction(Activity activity, NextClickListener nextClickListener) {
    if (this.phoneInput == null)
      return;
    // 6 is IME_ACTION_DONE, so the keyboard for the phone field shows a done action. The method
    // returns quietly if createView has not run.
    this.phoneInput.getEditText().setImeOptions(6);
  }

  @Override
  public void setNextCodeListener(NextClickListener nextClickListener) {
    // A null listener means no timer is started. The key passed here must match the one in
    // startCountdown so that both calls address the same countdown.
    if (nextClickListener == null)
      return;
    this.captchaInput.startCaptchaTimer(this.context, "captcha_time_select_model", new CaptchaTimeListener(this, nextClickListener));
  }

  @Override
  public void setSendCodeListener(SingleDataClickListener singleDataClickListener) {
    this.singleDataListener = singleDataClickListener;
  }

  @Override
  public void startCountdown() {
    // agreed is set before the null check, so it changes even when the captcha input does not
    // exist yet.
    this.agreed = true;
    if (this.captchaInput == null)
      return;
    this.captchaInput.startCountdown(this.context, "captcha_time_select_model");
  }

  @Override
  public void setNextClickListener(NextClickListener loginClickListener) {
    if (loginClickListener == null)
      return;
    // A null listener leaves any earlier click listener on the login button in place.
    this.loginButton.setOnClickListener(new LoginClickListener(this, loginClickListener));
  }

  @Override
  public void setGuestSingleClickListener(SingleDataClickListener singleDataClickListener) {
    // Requires createView, because agreementView and dialog are used directly. Both get handlers
    // built from the same callback.
    this.agreementView.setAgreementListener(new AgreementListener(this, singleDataClickListener));
    this.dialog.setAgreementListener(new DialogListener(this, singleDataClickListener));
  }

  @Override
  public String getPhone() {
    // Returns null, not an empty string, before createView, so callers must handle both cases.
    return (this.phoneInput != null) ? this.phoneInput.getText() : null;
  }

  @Override
  public void setElvanoLoginClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void setPhoneSingleClickListener(SingleDataClickListener singleDataClickListener) {
    this.agreementView.setPrivacyListener(new AgreementPrivacyListener(this, singleDataClickListener));
    // Like setGuestSingleClickListener, this uses agreementView and dialog unguarded and so
    // needs createView first.
    this.dialog.setPrivacyListener(new DialogPrivacyListener(this, singleDataClickListener));
  }

  @Override
  public void setMobileNumber(String phone) {
    // Unlike getPhone, this has no null check, so calling it before createView throws a
    // NullPointerException.
    this.phoneInput.setText(phone);
  }

  @Override
  public String getCode() {
    return (this.captchaInput != null) ? this.captchaInput.getText() : null;
  }

  @Override
  public void setElvanoClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getAccountView() == null)
      return;
    this.optionsView.getAccountView().setOnClickListener(new AccountEntryListener(this, listener));
  }

  @Override
  public boolean checkAgreed(String phone) {
    // Returns true at once when the box is checked. Otherwise it stores the phone, opens the
    // agreement dialog and returns false, and the caller must stop its login step at that point.
    if (!this.agreementView.isChecked()) {
      this.pendingPhone = phone;
      showCaptchaDialog();
      return false;
    }
    return true;
  }

  @Override
  public void checkThirdLoginOptions() {
    // Each of the first three flags becomes true when its InitConfig exists with a non-empty
    // value, and this method never sets them back to false. The account flag is
    // instead replaced by an exact comparison: "1" keeps it true, "0" makes it false, and a
    // missing or empty config leaves its default of true.
    InitConfig wechatConfig = ConfigManager.getInstance().getWechatConfig();
    InitConfig qqConfig = ConfigManager.getInstance().getQqConfig();
    InitConfig tapTapConfig = ConfigManager.getInstance().getTapTapConfig();
    InitConfig accountConfig = ConfigManager.getInstance().getAccountLoginConfig();
    GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
    if (wechatConfig != null && !TextUtils.isEmpty(wechatConfig.getValue()))
      this.showWechatOption = true;
    if (qqConfig != null && !TextUtils.isEmpty(qqConfig.getValue()))
      this.showQqOption = true;
    if (tapTapConfig != null && !TextUtils.isEmpty(tapTapConfig.getValue()))
      this.showTapTapOption = true;
    if (accountConfig != null && !TextUtils.isEmpty(accountConfig.getValue()))
      this.showAccountOption = "1".equals(accountConfig.getValue());
    // The Douyin flag depends only on a non-empty client key in the game config, not on an
    // InitConfig entry.
    if (gameConfig != null && !TextUtils.isEmpty(gameConfig.getDouYinClientKey()))
      this.showDouyinOption = true;
  }

  @Override
  public void setMobileClickListener(View.OnClickListener listener) {
    // Each listener setter returns silently when the bar or its target entry is missing. Otherwise
    // it wraps the caller's listener in a class bound to this view before attaching it.
    if (this.optionsView == null || this.optionsView.getLocalNumberView() == null)
      return;
    this.optionsView.getLocalNumberView().setOnClickListener(new LocalNumberEntryListener(this, listener));
  }

  @Override
  public void setGuestVisible(boolean visible) {
    if (this.optionsView != null && this.optionsView.getFastExperienceView() != null)
      this.optionsView.getFastExperienceView().setVisibility(visible ? 0 : 8);
  }

  @Override
  public void setExtraClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getMoreView() == null)
      return;
    this.optionsView.getMoreView().setOnClickListener(new MoreEntryListener(this, listener));
  }

  @Override
  public void setGuestClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getFastExperienceView() == null)
      return;
    // This is the same entry that setGuestVisible toggles, so hiding it also hides this guest
    // action.
    this.optionsView.getFastExperienceView().setOnClickListener(new GuestEntryListener(this, listener));
  }

  @Override
  public void setWeChatClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getWechatView() == null)
      return;
    this.optionsView.getWechatView().setOnClickListener(new WechatEntryListener(this, listener));
  }

  @Override
  public void setQqClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getQqView() == null)
      return;
    this.optionsView.getQqView().setOnClickListener(new QqEntryListener(this, listener));
  }

  @Override
  public void setTapTapClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getTaptapView() == null)
      return;
    this.optionsView.getTaptapView().setOnClickListener(new TapTapEntryListener(this, listener));
  }

  @Override
  public void setDouYinClickListener(View.OnClickListener listener) {
    if (this.optionsView == null || this.optionsView.getDouyinView() == null)
      return;
    // The view from getDouyinView is the one whose visibility showDouyinOption controls in
    // createView, so this listener only matters when that flag is true.
    this.optionsView.getDouyinView().setOnClickListener(new DouyinEntryListener(this, listener));
  }

  /**
   * 第一个页面没有历史账号可返回，隐藏返回
   */
  @Override
  public void setAccountListVisible(boolean visible) {
    setBackVisible(visible);
  }
}
