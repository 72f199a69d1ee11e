/*
 * Drives the SDK through SdkHarness from a game's first call. Init must record "init success" as
 * its first event and load the login order from the harness server's config. Login after init must
 * open an SdkActivity whose model is the login choice screen.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.elvano.sdk.platform.common.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start of every game: init reaches the game with the server's config, and login opens the login choice. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerInitLoginTest {

    @Test
    public void initReachesTheGameWithTheServersInitConfig() throws Exception {
        SdkHarness.init("ElvaNo6.0");
        assertEquals("init success", SdkHarness.events.get(0));
        assertEquals("1_2_5_7_8_9_4", ConfigManager.getInstance().getLoginOrderConfig().getValue());
    }

    @Test
    public void loginOpensTheLoginChoiceScreen() throws Exception {
        Activity game = SdkHarness.init("QiZ");
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        SdkActivity screen = SdkHarness.nextScreen();
        assertNotNull(screen);
        assertEquals("com.elvano.sdk.platform.module.login.SelectModelNew", SdkHarness.model(screen));
    }
}
