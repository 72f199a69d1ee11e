/*
 * Horizontal loading panel with an animated icon followed by a message text on a rounded,
 * translucent black background. The constructor runs setup, which measures the screen width first
 * because every pixel size is that width scaled by n/600. setMessage later replaces the default
 * text.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;

public class LoadingView extends LinearLayout {
	
	private int screenWidth;
	private TextView messageView;

	public LoadingView(Context context) {
		super(context);
		setup(context);
	}

	/**
	 * Layers a translucent black rounded fill under a transparent shape that carries a 2 px stroke
	 * in the same colour. Both layers have 4 dp corners.
	 */
	private Drawable createBackground(Context context) {
		GradientDrawable surface = new GradientDrawable();
		surface.setColor(0xcc000000);
		surface.setCornerRadius(DensityUtils.dip2px(context, 4));
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.TRANSPARENT);
		border.setStroke(2, 0xcc000000);
		border.setCornerRadius(DensityUtils.dip2px(context, 4));
		Drawable[] layers = new Drawable[] { surface, border };
		return new LayerDrawable(layers);
	}
	
	private ImageView createIcon(Context context) {
		ImageView loadingIcon = new ImageView(context);
		LoadingAnimator.playFrames(context, loadingIcon);
		// Sizes use integer arithmetic. On a 1080 px screen the icon is 30 * 1080 / 600 = 54 px
		// square, with a 36 px right margin.
		LayoutParams iconParams = new LayoutParams(30 * screenWidth / 600,
				30 * screenWidth / 600);
		iconParams.rightMargin = 20 * screenWidth / 600;
		loadingIcon.setLayoutParams(iconParams);
		return loadingIcon;
	}

	private TextView createMessageView(Context context) {
		TextView messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		// The size is in raw pixels rather than sp, so it ignores the user's font scale. 28 * 1080
		// / 600 truncates 50.4 to 50 px.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * screenWidth / 600);
		return messageView;
	}
	
	public void setup(Context context) {

		// This must come before createIcon and createMessageView, which read screenWidth;
		// otherwise every computed size would be zero.
		screenWidth = DensityUtils.getScreenWidth(context);

		ImageView loadingIcon = createIcon(context);

		messageView = createMessageView(context);
		messageView.setText("加载中...");

		setBackgroundDrawable(createBackground(context));
		setLayoutParams(new LayoutParams(DensityUtils.dip2px(
				context, 230), DensityUtils.dip2px(context, 48)));
		setPadding(30 * screenWidth / 600, 30 * screenWidth / 600,
				30 * screenWidth / 600, 30 * screenWidth / 600);
		addView(loadingIcon);
		addView(messageView);
		setGravity(Gravity.CENTER);
	}

	public void setMessage(String message) {
		// messageView is assigned in setup, so this works as soon as construction has finished.
		messageView.setText(message);
	}
}
