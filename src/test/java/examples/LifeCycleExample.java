/*
 * A printed walk-through of LifeCycleHelper that reuses the test's provider setup and registers
 * the helper. It moves a game activity and a shop activity through opening, closing and
 * backgrounding, printing all five queries after each step. It then writes a pid with
 * ProcessManager and reads it back from its file.
 */
package examples;

import android.app.Activity;
import android.app.Application;

import com.galtenor.lbsdk.life.LifeCycleHelper;
import com.galtenor.lbsdk.life.LifeCycleHelperTest;
import com.galtenor.lbsdk.life.ProcessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * registerLifeCycle tracks the activities of a host game; after each step the queries answer for the
 * activity in front. Then recordPid writes a pid file.
 * mvn -q test -Dtest=LifeCycleExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCycleExample {

    /**
     * Two empty activities, used only so that the printed top-activity names tell them apart.
     */
    public static class GameActivity extends Activity {
    }

    public static class ShopActivity extends Activity {
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what a host does in its manifest: meta-data DONT_USE_ACTIVITY_TASK=true and the provider
        LifeCycleHelperTest.declareProvider(app);
        LifeCycleHelper.getInstance(app).registerLifeCycle(app);
        show(app, "registered, no activity yet");

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        show(app, "GameActivity created, started, resumed");
        // Opening the shop follows Android's order: the game pauses, the shop is created and
        // resumed, and then the game stops.
        game.pause();
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        game.stop();
        show(app, "GameActivity paused, ShopActivity opened, GameActivity stopped");
        shop.pause();
        // Closing the shop reverses that order: the game restarts and resumes before the shop is
        // stopped and destroyed.
        game.restart().resume();
        shop.stop().destroy();
        show(app, "ShopActivity closed (destroyed), GameActivity back in front");
        game.pause().stop();
        show(app, "GameActivity paused and stopped (home pressed)");

        ProcessManager.getInstance(app).recordPid("game", 4321);
        // The pid file for a name sits under the app's data directory at lebian/proc/<name>.
        File file = new File(app.getApplicationInfo().dataDir + "/lebian/proc/game");
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readInt reads the four bytes as one big-endian int, so 4321 is printed back.
            System.out.println("recordPid(\"game\", 4321) -> " + file.getName() + " holds " + in.readInt());
        }
    }

    /**
     * Prints the step's label, then the helper's five query results on two indented lines.
     */
    private static void show(Application app, String step) {
        System.out.println(step + ":");
        System.out.println("  foreground top = " + LifeCycleHelper.getForegroundTopActivity(app)
                + ", top = " + LifeCycleHelper.getTopActivity(app));
        System.out.println("  isTopActivity = " + LifeCycleHelper.isTopActivity(app)
                + ", isForeground = " + LifeCycleHelper.isForeground(app)
                + ", isFirstActivityCreate = " + LifeCycleHelper.isFirstActivityCreate(app));
    }
}
