/*
 * Loads PNG assets by base name into drawables and builds state-dependent selectors from them. All
 * loading goes through loadBitmap, which tries the app's AssetManager first and the class path
 * second. getDrawable hides failures behind a transparent drawable, while createCheckBoxDrawable
 * lets them surface as IOException.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：按图片名从 assets 加载 PNG（assets/&lt;name&gt;.png），并组合按下/选中状态
 */
public class DrawableUtils {

    private static final String SUFFIX = ".png";

    /**
     * 按图片名加载；图片不存在或无法解码时返回透明图，从不返回 null
     */
    public static Drawable getDrawable(Context context, String imageName) {
        try {
            Bitmap bitmap = loadBitmap(context, imageName);
            // decodeStream returns null for data that is not a decodable image, which ends in the
            // same transparent fallback as a missing file.
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        } catch (IOException e) {
            Logger.debug("DrawableUtils: no image " + imageName);
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 按下时显示 pressed，其余显示 normal
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must come before the empty state set, because StateListDrawable uses
        // the first matching entry and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 按下时为 pressed 颜色，其余为 normal 颜色
     */
    public static ColorStateList createColorStateList(int pressed, int normal) {
        // The empty state array is listed last for the same first-match reason; note that the
        // parameter order here is pressed then normal, the reverse of createSelector.
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, normal});
    }

    /**
     * 复选框图片：选中显示 checkedName，未选中显示 uncheckedName，均缩放为 width x height
     */
    public static Drawable createCheckBoxDrawable(Context context, String uncheckedName, String checkedName,
                                                  int width, int height) throws IOException {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, loadScaled(context, checkedName, width, height));
        drawable.addState(new int[]{}, loadScaled(context, uncheckedName, width, height));
        return drawable;
    }

    private static Drawable loadScaled(Context context, String imageName, int width, int height) throws IOException {
        Bitmap bitmap = loadBitmap(context, imageName);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imageName + SUFFIX);
        }
        // Scales to exactly width x height without keeping the aspect ratio, with filtering on.
        // Setting the bitmap density to the screen's keeps BitmapDrawable from scaling it again.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        scaled.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return new BitmapDrawable(context.getResources(), scaled);
    }

    /**
     * 先从应用 assets 读取；SDK 以 jar 方式提供时 assets 在类路径的 assets/ 下，再从那里读取
     */
    private static Bitmap loadBitmap(Context context, String imageName) throws IOException {
        InputStream in;
        try {
            in = context.getAssets().open(imageName + SUFFIX);
        } catch (IOException e) {
            in = DrawableUtils.class.getClassLoader().getResourceAsStream("assets/" + imageName + SUFFIX);
            // Reached only when the asset lookup fails; if the class path has no such file either,
            // the original asset exception is rethrown.
            if (in == null) {
                throw e;
            }
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Closes the stream even when decoding throws.
            in.close();
        }
    }
}
