/*
 * Starts the stub server, launches ExampleGame for the chosen family, then polls the main looper.
 * Each SdkActivity the game tries to start is built by hand and drawn to a PNG, along with any
 * dialog that is showing. The loop ends once no new SDK screen has appeared for a while, and then
 * the server is stopped.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * Runs {@link ExampleGame} under Robolectric against the stand-in server (started here), for the family named
 * by the system property "family" (Yz6 or Qz), and writes a PNG of each SDK screen to target/screens/.
 * Not a test: README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartExample {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start("0", "--app", ExampleGame.APP_ID + ":" + ExampleGame.APP_KEY);
        // The server's base URL is passed on as a system property before the game activity is
        // built.
        System.setProperty("elvano.sdk.baseUrl", server.getBaseUrl());
        // an installed app has its APK path here (the SDK reads its channel id from it); Robolectric leaves it null
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = "target/game.apk";
        // Without the property the family is Yz6. "Qz" maps to sdkType "QiZ", and any other value
        // maps to "ElvaNo6.0".
        String family = System.getProperty("family", "Yz6");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExampleGame.class)
                .putExtra("sdkType", "Qz".equals(family) ? "QiZ" : "ElvaNo6.0");
        Robolectric.buildActivity(ExampleGame.class, start).setup();
        File dir = new File("target/screens");
        dir.mkdirs();
        int screens = 0;
        // The loop stops after 5 seconds without an SDK screen. Each screen it finds moves the
        // deadline to 3 seconds past that moment.
        long quietUntil = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric only records started activities, so the loop takes each recorded intent
            // and builds the activity itself. Intents for other classes are taken and dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && SdkActivity.class.getName().equals(next.getComponent().getClassName())) {
                Activity sdk = Robolectric.buildActivity(SdkActivity.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                String model = String.valueOf(next.getStringExtra("model"));
                // The name keeps the text after the last dot of the model extra. For example, the
                // first screen with model "a.b.LoginModel" becomes "Yz6-1-LoginModel", and a
                // missing extra gives "null".
                String name = family + "-" + (++screens) + "-" + model.substring(model.lastIndexOf('.') + 1);
                save(sdk.getWindow().getDecorView(), new File(dir, name + ".png"));
                // The latest dialog may belong to an earlier screen; it is saved again if it is
                // still showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
                }
                quietUntil = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(50);
        }
        server.stop();
    }

    static void save(View view, File file) throws Exception {
        // Each side is at least 1 because Bitmap.createBitmap rejects a zero width or height,
        // which a view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen -> " + file);
    }
}
