/*
 * Starts a loading frame animation from the icon's message queue, after the icon has been laid out;
 * an AnimationDrawable cannot start while the view is being built.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final AnimationDrawable animation;

    AnimationStarter(AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
