package com.elvano.sdk.platform.module.loading.light;

import android.graphics.drawable.AnimationDrawable;

/**
 * 通过视图的消息队列启动帧动画（视图还在构建时直接 start 不会播放）
 */
public class AnimationStarter implements Runnable {

    /**
     * Kept final so the runnable always starts the same drawable it was created with.
     */
    private final AnimationDrawable animation;

    public AnimationStarter(AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        // Only starts the animation; the frames and looping must already be set on the drawable.
        animation.start();
    }
}
