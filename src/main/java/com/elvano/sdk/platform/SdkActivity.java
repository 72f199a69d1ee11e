/*
 * Hosts a pluggable BaseModel module inside a dialog-like or fullscreen activity. onCreate applies
 * theme and orientation from intent extras, then sets up a transparent, untitled window with
 * dialog animations. It installs a touch listener that hides the soft keyboard, and finally
 * builds, by reflection, the module whose class name arrives in the "model" extra. Every
 * lifecycle, key, back, result and permission callback is forwarded to that module when it exists.
 * Key and back events go to the module first and fall through to the platform default unless the
 * module reports them handled.
 */
package com.elvano.sdk.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.ActivityHelper;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.OrientationUtil;
import com.elvano.sdk.platform.module.base.BaseModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SdkActivity extends Activity {

    /**
     * Intent extra holding the fully qualified class name that loadModule instantiates.
     */
    public static final String MODEL_EXTRA_KEY = "model";
    /**
     * Stays null until loadModule succeeds and remains null if any reflection step fails, which is
     * why every forwarding method checks it first.
     */
    private BaseModel module;

    private void applyThemeAndOrientation() {
        Intent intent = getIntent();
        // A missing intent or a missing "theme_dialog" extra both give the dialog theme; only an
        // explicit false selects the fullscreen no-title theme.
        setTheme(intent == null || intent.getBooleanExtra("theme_dialog", true)
            ? android.R.style.Theme_DeviceDefault_Dialog_MinWidth
            : android.R.style.Theme_NoTitleBar_Fullscreen);
        // -1 means no orientation extra was sent; any other value overrides the game config, and
        // with neither source the orientation is left as it is.
        if (null != intent && intent.getIntExtra("orientation", -1) != -1) {
            OrientationUtil.setOrientation(this,
                intent.getIntExtra("orientation", -1));
        } else {
            GameConfig config = ConfigManager.getInstance().getGameConfig();
            if (null != config) {
                OrientationUtil.setOrientation(this, config.getOrientation());
            }
        }
    }

    /**
     * The named class must be a BaseModel with a public constructor taking (SdkActivity, Intent),
     * since getConstructor only finds public constructors.
     */
    private void loadModule() {
        Intent intent = getIntent();
        if (null != intent) {
            String moduleName = intent.getStringExtra(MODEL_EXTRA_KEY);
            try {
                Class clz = Class.forName(moduleName);
                Constructor constructor = clz.getConstructor(SdkActivity.class, Intent.class);
                module = (BaseModel) constructor.newInstance(this, intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null != module) {
            // Returning true consumes the event, so the window's normal dispatch, including the
            // back key, is skipped.
            if (module.handleKeyEvent(event)) return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("sdkactivity onActivityResult"+module);
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whatever the requestCode, so the module must ignore codes it did
        // not start.
        if (null != module) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs when no module is loaded or the module declines the
        // event.
        if (null == module || !module.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that setTheme takes effect before the window is built.
        applyThemeAndOrientation();
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this stays ahead of
        // loadModule, where the module is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets dialog-themed content float over the calling screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        // The keyboard starts hidden, and the window resizes rather than being covered when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 点击软键盘外部区域隐藏软键盘
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when a view has focus and that view has a window token.
                if (imm != null && imm.isActive() && SdkActivity.this.getCurrentFocus() != null) {
                    if (SdkActivity.this.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(SdkActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal touch handling still
                // runs.
                return false;
            }
        });

        ActivityHelper.setup(this);
        loadModule();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != module) {
            module.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != module) {
            module.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded unfiltered, like activity results.
        if (null != module) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != module) {
            module.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != module) {
            module.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != module) {
            module.onSaveInstanceState(outState);
        }
    }
}
