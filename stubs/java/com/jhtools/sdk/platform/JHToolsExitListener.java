/*
 * Stand-in for the JHTools channel SDK's exit listener, called when the player confirms leaving
 * the game.
 */
package com.jhtools.sdk.platform;

public interface JHToolsExitListener {

    void onGameExit();
}
