/*
 * Light-styled loading panel with an animated icon and a dark message on a white rounded card.
 * setup reads the screen width before building children, since the icon, margin, text and padding
 * are all that width times n/600. setMessage swaps the default text.
 */
package com.elvano.sdk.platform.module.loading.light;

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
	 * Layers a solid white rounded fill under a transparent shape that draws a 2 px light grey
	 * border. Both layers have 4 dp corners.
	 */
	private Drawable createBackground(Context context) {
		GradientDrawable surface = new GradientDrawable();
		surface.setColor(Color.WHITE);
		surface.setCornerRadius(DensityUtils.dip2px(context, 4));
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.TRANSPARENT);
		border.setStroke(2, 0xFFF1F1EF);
		border.setCornerRadius(DensityUtils.dip2px(context, 4));
		Drawable[] layers = new Drawable[] { surface, border };
		return new LayerDrawable(layers);
	}
	
	private ImageView createIcon(Context context) {
		ImageView loadingIcon = new ImageView(context);
		LoadingAnimator.playFrames(context, loadingIcon);
		// Truncating integer maths: on a 720 px screen the icon is 30 * 720 / 600 = 36 px square,
		// with a 24 px right margin.
		LayoutParams iconParams = new LayoutParams(30 * screenWidth / 600,
				30 * screenWidth / 600);
		iconParams.rightMargin = 20 * screenWidth / 600;
		loadingIcon.setLayoutParams(iconParams);
		return loadingIcon;
	}

	private TextView createMessageView(Context context) {
		TextView messageView = new TextView(context);
		messageView.setTextColor(0xFF0B0B0B);
		// Given in pixels, so system font scaling has no effect. 28 * 720 / 600 truncates 33.6 to
		// 33 px.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * screenWidth / 600);
		return messageView;
	}
	
	public void setup(Context context) {

		// Has to run before the create methods, because they compute sizes from screenWidth, which
		// would otherwise be zero.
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
		// Safe once constructed, because setup has already created messageView.
		messageView.setText(message);
	}
}
