/*
 * Exercises LifeCycleHelper and ProcessManager under Robolectric, after declareProvider recreates
 * a host's manifest setup. One test moves two activities through the usual Android transitions and
 * checks the helper's static queries after each step. The other writes a pid twice and checks that
 * the file holds only the last one.
 */
package com.galtenor.lbsdk.life;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleHelperTest {

    /**
     * An empty second activity, needed only so that its class name differs from the first.
     */
    public static class SecondActivity extends Activity {
    }

    /** Turns tracking on as a host does: the config flag plus the declared provider. */
    public static void declareProvider(Application app) {
        String pkg = app.getPackageName();
        Bundle metaData = new Bundle();
        metaData.putBoolean("DONT_USE_ACTIVITY_TASK", true);
        // The meta-data goes into Robolectric's mutable package info, which stands where the
        // manifest's application meta-data would be.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = metaData;
        ProviderInfo info = new ProviderInfo();
        info.name = LifeCycleHelper.PROVIDER_NAME;
        info.packageName = pkg;
        info.authority = pkg + ".lbsdk.lifecycle";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // The provider is created from the same ProviderInfo that was registered with the package
        // manager.
        Robolectric.buildContentProvider(LifeCycleContentProvider.class).create(info);
    }

    @Test
    public void registerLifeCycleTracksTheActivityInFront() {
        Application app = RuntimeEnvironment.getApplication();
        declareProvider(app);
        LifeCycleHelper.getInstance(app).registerLifeCycle(app);
        // Right after registering, no activity has been created yet, but the helper already
        // reports the app as being in the foreground.
        assertFalse(LifeCycleHelper.isFirstActivityCreate(app));
        assertTrue(LifeCycleHelper.isForeground(app));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(LifeCycleHelper.isFirstActivityCreate(app));
        assertEquals(Activity.class.getName(), LifeCycleHelper.getForegroundTopActivity(app));

        // The steps follow Android's order for opening a second activity: the first pauses, the
        // second is created and resumed, and then the first stops.
        first.pause();
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
        first.stop();
        assertEquals(SecondActivity.class.getName(), LifeCycleHelper.getForegroundTopActivity(app));
        assertEquals(SecondActivity.class.getName(), LifeCycleHelper.getTopActivity(app));

        second.pause();
        // Going back reverses that order: the second pauses, the first restarts and resumes, and
        // only then is the second stopped and destroyed.
        first.restart().resume();
        second.stop().destroy();
        assertEquals(Activity.class.getName(), LifeCycleHelper.getTopActivity(app));
        assertTrue(LifeCycleHelper.isTopActivity(app));

        first.pause().stop();
        // Once the last activity is stopped, the helper no longer treats it as top or foreground,
        // yet getTopActivity still names it.
        assertFalse(LifeCycleHelper.isTopActivity(app));
        assertFalse(LifeCycleHelper.isForeground(app));
        assertEquals(Activity.class.getName(), LifeCycleHelper.getTopActivity(app));

        LifeCycleHelper.clearActivityStack(app, android.os.Process.myPid());
        assertNull(LifeCycleHelper.getTopActivity(app));
    }

    @Test
    public void recordPidOverwritesTheFileOfTheName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessManager.getInstance(app).recordPid("main", 1234);
        ProcessManager.getInstance(app).recordPid("main", 5678);
        File file = new File(app.getApplicationInfo().dataDir + "/lebian/proc/main");
        // Four bytes is one int, so the second call replaced the first rather than appending to
        // it.
        assertEquals(4, file.length());
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            assertEquals(5678, in.readInt());
        }
    }
}
