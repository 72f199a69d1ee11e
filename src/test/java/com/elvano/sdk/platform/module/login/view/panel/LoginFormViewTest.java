/*
 * Builds the Yz6 account-login view inside a Robolectric activity and types an account and
 * password. It then clicks the view's Yz6XButton twice to show that the listener fires only once
 * the agreement is ticked.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.SdkHarness;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Yz6 family: the account-login view hands the typed account and password to the model's listener. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormViewTest {

    @Test
    public void typedValuesReachTheLoginListenerOnlyWithTheAgreementTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameConfig config = new GameConfig();
        config.setSdkType("ElvaNo6.0");
        // The config names the Yz6 family and is initialised before the view is constructed.
        ConfigManager.getInstance().init(config, activity.getApplicationContext());
        LoginFormView view = new LoginFormView(activity);
        activity.setContentView(view);
        // A two-slot array lets the lambda record both values. Slot 0 stays null for as long as
        // the listener is not called.
        final String[] got = new String[2];
        view.setLoginListener((account, password) -> {
            got[0] = account;
            got[1] = password;
        });
        view.accountInput.getEditText().setText("player01");
        view.passwordInput.getEditText().setText("secret88");
        View login = SdkHarness.find(view, Yz6XButton.class, null);

        login.performClick();
        // The first click, with the agreement unticked, must not reach the listener.
        assertNull(got[0]);

        // Ticking the agreement is the only change before the second click, so it alone lets the
        // typed values through.
        view.agreementView.setAgreed(true);
        login.performClick();
        assertArrayEquals(new String[]{"player01", "secret88"}, got);
    }
}
