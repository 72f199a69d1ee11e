/*
 * Starts LoginProgressView's loading frame animation once the icon is attached; posted to the
 * icon's message queue because an AnimationDrawable cannot start while the view is being built.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartTask implements Runnable {
    final LoginProgressView owner;
    final AnimationDrawable animation;

    AnimationStartTask(LoginProgressView owner, AnimationDrawable animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
