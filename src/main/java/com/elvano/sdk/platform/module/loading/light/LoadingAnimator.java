/*
 * Builds a looping 31-frame loading animation, sets it as the icon's background and passes it to
 * AnimationStarter through the view's message queue.
 */
package com.elvano.sdk.platform.module.loading.light;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class LoadingAnimator {

	public static void playFrames(Context context, ImageView loadingIcon) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		int frameCount = 30;
		// Frames 0 through 30 inclusive, at 50 ms each, give a 1550 ms cycle that repeats because
		// one-shot is turned off.
		for (int i = 0; i <= frameCount; i++) {
			animationDrawable.addFrame(DrawableUtils.getDrawable(context, ImageNames.loadingFrame(i)),
					50);
		}
		animationDrawable.setOneShot(false);
		loadingIcon.setBackground(animationDrawable);
		// Runs later on the UI thread rather than inline while the view is still being built.
		loadingIcon.post(new AnimationStarter(animationDrawable));
	}
}
