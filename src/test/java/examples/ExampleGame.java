/*
 * A host activity that configures the SDK from constants and its intent. It calls login only from
 * inside the init success callback and funnels every callback through print into one static list.
 */
package examples;

import android.app.Activity;
import android.os.Bundle;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.GameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a host game's part. It inits the SDK for the family in its "sdkType" extra, then calls login,
 * and prints every callback it gets. {@link StartExample} runs it under Robolectric.
 */
public class ExampleGame extends Activity {

    /**
     * StartExample registers this same id and key with the stub server when it starts the server.
     */
    static final String APP_ID = "demo-app";
    static final String APP_KEY = "demo-key";

    /**
     * The list is static and never cleared, so it collects lines from every ExampleGame created in
     * the same run.
     */
    static final List<String> callbacks = new ArrayList<>();

    static void print(String line) {
        callbacks.add(line);
        System.out.println("game <- " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameConfig config = new GameConfig();
        config.setAppId(APP_ID);
        config.setAppKey(APP_KEY);
        config.setGameId("1001");
        config.setOpId("1");
        // The family comes from the launching intent. Without the extra, getStringExtra returns
        // null, and the config gets that null.
        config.setSdkType(getIntent().getStringExtra("sdkType"));
        config.setEnableDevice(true);
        config.setEnableGuest(true);
        SdkManager.getInstance().init(this, config, new InitCallback() {
            @Override
            public void onInitSuccess() {
                print("init success");
                // Login is started here, so it runs only after a successful init and never after
                // onInitFailed.
                SdkManager.getInstance().login(ExampleGame.this, new AccountCallback() {
                    @Override
                    public void onLoginSuccess(AuthInfo authInfo) {
                        print("login success: uuid=" + authInfo.getUuid() + " token=" + authInfo.getToken());
                    }

                    @Override
                    public void onLoginFailed(int code, String msg) {
                        print("login failed: " + code + " " + msg);
                    }

                    @Override
                    public void onLogoutSuccess() {
                        print("logout");
                    }
                });
            }

            @Override
            public void onInitFailed(int code, String msg) {
                print("init failed: " + code + " " + msg);
            }
        });
    }
}
