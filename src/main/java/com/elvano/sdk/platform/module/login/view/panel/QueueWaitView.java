/*
 * Builds a vertical waiting panel for queued login: a hint line on top, then a row with a loading
 * icon, a message and a fixed suffix, then one randomly chosen tip. Everything is created once in
 * the constructor through setupLayout. After that, only setCountdown changes the panel, by writing
 * into the message view. release does nothing.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.base.PopupView;

public class QueueWaitView extends LinearLayout implements PopupView {
  private ImageView iconView;
  private TextView messageView;
  /**
   * setupLayout picks a tip by index with a hard-coded bound of 4, so this array must keep at
   * least four entries for every chosen index to be valid.
   */
  private String[] tips = {"当前游戏拥挤，正在为你加速>.<", "游戏火爆，同一时间登录玩家过多，正在为你加速 ^·^～", "前方拥挤，正在为你切换最优路线 ^·^", "程序猿小哥正在选择最优路线，请耐心等待 ·-·"};

  public QueueWaitView(Context context) {
    super(context);
    setupLayout(context);
  }

  /**
   * Runs once from the constructor and assigns iconView and messageView before anything else can
   * use them, so setCountdown always finds the message view set.
   */
  private void setupLayout(Context context) {
    this.iconView = createIcon(context);
    this.messageView = createMessageView(context);

    // Row holding the icon, the message text and its suffix
    LinearLayout captchaLayout = new LinearLayout(context);
    LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(-1, -2);
    captchaParams.topMargin = DensityUtils.dip2px(context, 24.0F);
    captchaParams.bottomMargin = DensityUtils.dip2px(context, 12.0F);
    captchaLayout.setLayoutParams(captchaParams);
    // Orientation 0 is horizontal and gravity 17 is centre, so the icon, the message and the
    // suffix sit centred on one line in the order they are added.
    captchaLayout.setOrientation(0);
    captchaLayout.setGravity(17);
    captchaLayout.addView(this.iconView);

    this.messageView.setPadding(DensityUtils.dip2px(context, 8.0F), 0, 0, 0);
    captchaLayout.addView(this.messageView);

    TextView retryButton = createTextView(context);
    retryButton.setTextColor(-1);
    retryButton.setText("后可继续登录");
    captchaLayout.addView(retryButton);

    TextView tipsView = createTextView(context);
    tipsView.setTextSize(13.0F);
    // nextInt(4) yields 0 to 3. For example, 2 selects the third tip. The choice is made once per
    // view, so the tip stays the same for as long as this panel lives.
    int randomIndex = new Random().nextInt(4);
    tipsView.setText(this.tips[randomIndex]);
    LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(-1, -2);
    tipsParams.leftMargin = DensityUtils.dip2px(context, 30.0F);
    tipsParams.rightMargin = DensityUtils.dip2px(context, 30.0F);
    tipsView.setLayoutParams(tipsParams);
    tipsView.setGravity(17);

    // Children are added top to bottom because setOrientation(1) makes the panel vertical: the
    // hint first, then the icon row, then the tip.
    addView(createHintView(context));
    addView(captchaLayout);
    addView(tipsView);

    // The background is loaded by image name through DrawableUtils rather than from a resource ID.
    setBackground(DrawableUtils.getDrawable(context, ImageNames.queueBackground()));
    setOrientation(1);
  }

  private TextView createHintView(Context context) {
    TextView textView = new TextView(context);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    params.topMargin = DensityUtils.dip2px(context, 16.0F);
    textView.setLayoutParams(params);
    textView.setGravity(17);
    textView.setTextColor(-18432);
    textView.setText("稍等片刻");
    return textView;
  }

  private ImageView createIcon(Context context) {
    ImageView imageView = new ImageView(context);
    LoadingAnimator.playFrames(context, imageView);
    imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 20.0F), DensityUtils.dip2px(context, 20.0F)));
    return imageView;
  }

  private TextView createMessageView(Context context) {
    TextView textView = new TextView(context);
    textView.setTextColor(-678365);
    return textView;
  }

  public TextView createTextView(Context context) {
    TextView textView = new TextView(context);
    textView.setTextColor(-1);
    return textView;
  }

  @Override
  public void release() {
  }

  @Override
  public void setCountdown(String message) {
    // The text lands in the view between the icon and the fixed suffix, so callers supply only the
    // changing part, such as a remaining time.
    if (this.messageView != null)
      this.messageView.setText(message);
  }
}
