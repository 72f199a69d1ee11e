/*
 * Builds the real-name verification panel: a notice text with a clickable span, name and ID-number
 * inputs, and two buttons side by side below the inputs. createView lays these out in a
 * RelativeLayout whose children are chained by view IDs. The listener setters then wire the
 * buttons, so createView must run before setSubRealListener, which uses submitView without a null
 * check. The back control is hidden in the constructor, and setCloseClickListener gives the
 * back action the same listener as the switch-account button.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.util.TypedValue;
import android.view.Gravity;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.module.login.view.base.TipView;
import com.elvano.sdk.platform.notice.AccountManager;

public class RealNameView extends BaseLoginView implements TipView {
  /**
   * These are the view IDs used by the RelativeLayout BELOW rules: the name input sits below the
   * notice and the ID input below the name input. createButton places both buttons below ID 3,
   * which is the literal value of ID_INPUT_ID, so the two must stay equal.
   */
  private static final int TITLE_ID = 1;
  private static final int NAME_INPUT_ID = 2;
  private static final int ID_INPUT_ID = 3;
  InputItemView nameInput;
  InputItemView idInput;
  private RelativeLayout submitView;
  private RelativeLayout switchAccountView;

  public RealNameView(Context context) {
    // The account name is read from the AccountManager singleton when the view is constructed and
    // passed to the base view together with a close label and a tag.
    super(context, AccountManager.getInstance().accountName, "关闭身份认证页", "closeidentity");
    setBackVisible(false);
  }

  /**
   * Returns a two-entry ColorStateList. The first entry matches the pressed state and the empty
   * second entry matches every other state. With enabled true the two accent colours are used;
   * otherwise both entries are -1, opaque white, so the text does not change when pressed.
   */
  private ColorStateList createTextColor(Context context, boolean enabled) {
    int[][] states = {{16842919}, new int[0]};
    int[] enabledColors = {-31232, -23040};
    int[] disabledColors = {-1, -1};
    int[] colors = enabled ? enabledColors : disabledColors;
    ColorStateList colorStateList = new ColorStateList(states, colors);
    return colorStateList;
  }

  /**
   * Picks placement and drawables from the same flag. True aligns the button to the parent's left
   * with a 25 dp left margin and uses the switch-button images. False aligns it to the right with
   * a 25 dp right margin and uses the submit-button images. The params object is changed in place,
   * so the caller must pass the object it later sets on the button.
   */
  private Drawable createButtonBackground(Context context, boolean enabled, RelativeLayout.LayoutParams params) {
    Drawable sdkBg;
    String sdkBgName;
    if (enabled) {
      params.addRule(9, -1);
      params.leftMargin = DensityUtils.dip2px(context, 25.0F);
      sdkBg = DrawableUtils.getDrawable(context, ImageNames.switchButtonNormal());
      sdkBgName = ImageNames.switchButtonPressed();
    } else {
      params.addRule(11, -1);
      params.rightMargin = DensityUtils.dip2px(context, 25.0F);
      sdkBg = DrawableUtils.getDrawable(context, ImageNames.submitButtonNormal());
      sdkBgName = ImageNames.submitButtonPressed();
    }
    Drawable sdkBorder = DrawableUtils.getDrawable(context, sdkBgName);
    // createSelector receives the normal drawable first and the drawable loaded from the pressed
    // image name second, giving the button two images.
    Drawable background = DrawableUtils.createSelector(sdkBg, sdkBorder);
    return background;
  }

  /**
   * Builds one 134 x 36 dp button with its label centred both ways. The enabled flag only picks
   * side, colours and images; it does not turn clicking on or off.
   */
  private RelativeLayout createButton(Context context, String text, int textSizeSp, boolean enabled) {
    RelativeLayout layout = new RelativeLayout(context);

    TextView textView = new TextView(context);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
    textParams.addRule(15, -1);
    textParams.addRule(14, -1);
    textView.setText(text);
    textView.setTextSize(2, 14.0F);
    ColorStateList colorStateList = createTextColor(context, enabled);
    textView.setTextColor(colorStateList);
    textView.setGravity(17);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 134.0F), DensityUtils.dip2px(context, 36.0F));
    layoutParams.topMargin = DensityUtils.dip2px(context, 10.0F);
    // Must run before setLayoutParams, because it adds the alignment rule and side margin to this
    // same params object.
    Drawable background = createButtonBackground(context, enabled, layoutParams);
    layout.setBackground(background);
    // Place the button below the ID number input
    layoutParams.addRule(3, 3);
    layout.setLayoutParams(layoutParams);

    layout.addView(textView, textParams);
    return layout;
  }

  private TextView createNoticeView(Context context) {
    TextView noticeView = new TextView(context);
    SpannableString spannable = new SpannableString("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。");
    // The span covers characters 36 up to but not including 53 of the notice. Flag 33 is
    // SPAN_EXCLUSIVE_EXCLUSIVE. These indices are tied to the literal text and must be moved if
    // the wording changes.
    spannable.setSpan(new PrivacySpan(this), 36, 53, 33);
    // A highlight colour of 0 is fully transparent, so tapping the span shows no selection
    // background.
    noticeView.setHighlightColor(0);
    noticeView.setText(spannable);
    noticeView.setTextColor(-1);
    noticeView.setTextSize(2, 12.0F);
    noticeView.setPadding(DensityUtils.dip2px(context, 24.0F), DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 24.0F), 0);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    noticeView.setLayoutParams(params);
    return noticeView;
  }

  @Override
  public View createView(Context context, String... hints) {
    RelativeLayout root = new RelativeLayout(context);

    TextView noticeView = createNoticeView(context);
    noticeView.setId(TITLE_ID);
    RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(-1, -2);
    noticeParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
    noticeParams.rightMargin = DensityUtils.dip2px(context, 10.0F);
    noticeParams.topMargin = DensityUtils.dip2px(context, 20.0F);

    // Both inputs are built with the same constructor arguments and input type 1, the plain-text
    // class. Only the ID, hint and label differ.
    this.nameInput = new InputItemView(context, 0, 1);
    this.nameInput.setId(NAME_INPUT_ID);
    this.nameInput.addClearButton(context);
    this.nameInput.setHint("请输入姓名");
    this.nameInput.setLabel(context, "真实姓名：");
    this.nameInput.setInputType(1);
    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-1, -2);
    nameParams.addRule(3, TITLE_ID);
    nameParams.topMargin = DensityUtils.dip2px(context, 10.0F);
    this.idInput = new InputItemView(context, 0, 1);
    this.idInput.setId(ID_INPUT_ID);
    this.idInput.addClearButton(context);
    this.idInput.setHint("请输入身份证号");
    this.idInput.setLabel(context, "身份证号：");
    this.idInput.setInputType(1);
    RelativeLayout.LayoutParams idParams = new RelativeLayout.LayoutParams(-1, -2);
    idParams.addRule(3, NAME_INPUT_ID);
    idParams.topMargin = DensityUtils.dip2px(context, 10.0F);
    // The switch-account button is built with enabled true (left side, accent text) and submit
    // with enabled false (right side, white text). Both carry the 10 dp top margin below the ID
    // input, so they end up on one row.
    this.switchAccountView = createButton(context, "切换账号", -23040, true);
    this.submitView = createButton(context, "提交认证", -1, false);
    root.addView(noticeView, noticeParams);
    root.addView(this.nameInput, nameParams);
    root.addView(this.idInput, idParams);
    // The buttons are added without params here because createButton already set their
    // RelativeLayout params.
    root.addView(this.switchAccountView);
    root.addView(this.submitView);
    return root;
  }

  @Override
  public void bindSubRealListener(Context context, SubRealListener listener) {
  }

  @Override
  public void bindNotice(TextView textView, String text) {
  }

  @Override
  public void setSubRealListener(SubRealListener listener) {
    // Wraps the listener in a SubmitClickListener bound to this view. submitView exists only after
    // createView has run.
    this.submitView.setOnClickListener(new SubmitClickListener(this, listener));
  }

  @Override
  public void setNotice(String message, int duration) {
  }

  @Override
  public void showNotice(String message, int duration, boolean show) {
  }

  @Override
  public void setIdTypes(String[] hints) {
  }

  @Override
  public void setCloseClickListener(View.OnClickListener listener) {
    // Does nothing before createView. Once the button exists, the same listener also becomes the
    // back action, so both paths run the same handler.
    if (this.switchAccountView != null) {
      this.switchAccountView.setOnClickListener(listener);
      setBackListener(listener);
    }
  }

  @Override
  public void setCloseButtonVisible(boolean visible) {
  }

  private Yz6XButton extraButton;
  private TextView guestTipsView;

  private Yz6XButton ensureExtraButton() {
    if (this.extraButton == null) {
      this.extraButton = new Yz6XButton(getContext());
      this.extraButton.setText("实名认证");
      this.extraButton.setStyle(0);
      this.extraButton.setVisibility(View.GONE);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(282), dp2px(40));
      params.gravity = Gravity.CENTER_HORIZONTAL;
      params.topMargin = dp2px(10);
      addContentView(this.extraButton, params);
    }
    return this.extraButton;
  }

  @Override
  public void setExtraButtonVisible(boolean visible) {
    ensureExtraButton().setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setExtraButtonClickListener(View.OnClickListener listener) {
    ensureExtraButton().setOnClickListener(listener);
  }

  @Override
  public void setGuestTips(String tips) {
    if (this.guestTipsView == null) {
      this.guestTipsView = new TextView(getContext());
      this.guestTipsView.setTextColor(0xFFFEA50D);
      this.guestTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.leftMargin = dp2px(10);
      params.rightMargin = dp2px(10);
      params.topMargin = dp2px(10);
      addContentView(this.guestTipsView, params);
    }
    this.guestTipsView.setText(tips);
  }
}
