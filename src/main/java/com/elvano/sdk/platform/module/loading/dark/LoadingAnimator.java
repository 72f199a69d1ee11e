/*
 * Builds a looping frame animation for a loading icon from 31 drawables and installs it as the
 * icon's background, then hands it to AnimationStarter.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class LoadingAnimator {
	public static void playFrames(Context context, ImageView loadingIcon) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		int frameCount = 30;
		// The inclusive bound loads frames 0 through 30, which is 31 frames at 50 ms each, so one
		// cycle lasts 1550 ms before it repeats.
		for (int i = 0; i <= frameCount; i++) {
			animationDrawable.addFrame(DrawableUtils.getDrawable(context, ImageNames.loadingFrame(i)),50);
		}
		animationDrawable.setOneShot(false);
		loadingIcon.setBackground(animationDrawable);
		// Posting means AnimationStarter runs later from the view's message queue on the UI
		// thread, not during construction.
		loadingIcon.post(new AnimationStarter(animationDrawable));
	}
}
