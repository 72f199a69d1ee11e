/*
 * Starts LoadingHintView's loading frame animation once the icon is attached; posted to the icon's
 * message queue because an AnimationDrawable cannot start while the view is being built.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.graphics.drawable.AnimationDrawable;

class FrameStartRunnable implements Runnable {
    final LoadingHintView owner;
    final AnimationDrawable animation;

    FrameStartRunnable(LoadingHintView owner, AnimationDrawable animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
