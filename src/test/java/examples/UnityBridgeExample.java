/*
 * Calls each static entry point of JHToolMySDK in the order a game would. After each call it
 * prints only the messages that call added to UnityPlayer.messages.
 */
package examples;

import android.app.Activity;
import android.os.Looper;

import com.elvano.dmbj.JHToolMySDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part: calls the bridge as a game's C# does and prints each message Unity receives.
 * mvn -q test -Dtest=UnityBridgeExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeExample {

    @Test
    public void run() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        call("init(activity)", () -> JHToolMySDK.getInstance().init(activity));
        call("login()", JHToolMySDK::login);
        // getDeviceID runs while the label is built, so its value is printed and the runnable has
        // nothing left to do.
        call("getDeviceID() = " + JHToolMySDK.getDeviceID(), () -> { });
        call("submitExtraData(role entered server)", () -> JHToolMySDK.submitExtraData(
                "{\"dataType\":3,\"moneyNum\":120,\"roleCreateTime\":1700000000,\"roleID\":\"r1\",\"roleName\":\"Ayla\","
                        + "\"roleLevel\":\"12\",\"serverID\":2,\"serverName\":\"S2\"}"));
        call("pay(60 gems)", () -> JHToolMySDK.pay("{\"coinNum\":60,\"price\":6,\"productId\":\"gems60\","
                + "\"productName\":\"60 gems\",\"productDesc\":\"60 gems\",\"roleID\":\"r1\",\"roleLevel\":12,"
                + "\"roleName\":\"Ayla\",\"serverID\":\"2\",\"serverName\":\"S2\",\"vip\":\"1\",\"extension\":\"o-1\"}"));
        call("queryPreventAddiction()", JHToolMySDK::queryPreventAddiction);
        call("switchAccount()", JHToolMySDK::switchAccount);
        call("logout()", JHToolMySDK::logout);
        call("exitGame()", JHToolMySDK::exitGame);
    }

    private static void call(String what, Runnable call) {
        // The list's size before the call marks where this call's messages start.
        int from = UnityPlayer.messages.size();
        System.out.println("Unity -> JHToolMySDK." + what);
        call.run();
        // Running the main looper's queued tasks first lets messages posted to the main thread
        // arrive before they are printed.
        shadowOf(Looper.getMainLooper()).idle();
        // subList is a view over only the messages added since from.
        for (String message : UnityPlayer.messages.subList(from, UnityPlayer.messages.size())) {
            System.out.println("  Unity <- " + message);
        }
    }
}
