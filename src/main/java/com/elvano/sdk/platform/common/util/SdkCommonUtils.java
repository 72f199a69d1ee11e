/*
 * Static helpers that an Android SDK layer calls directly: device and OS identification,
 * soft-keyboard control, input validation by regular expression, reflection probes, manifest
 * meta-data and APK lookups, and an OpenGL texture-size probe. The request-signing helpers add
 * their fixed fields to a RequestParams body and then call computeSign. computeSign sorts every
 * body pair, joins them, appends a key and takes the MD5 hex digest. Most configuration-dependent
 * helpers read the shared GameConfig from ConfigManager, and several treat a missing config
 * specially. Three static fields hold process-wide caches: the cps id, and the maximum texture
 * size with its fallback.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.entity.Accounts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.NameValuePair;

public class SdkCommonUtils {

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Builds a three-part id "0_<x>_0". In the "_qa" environment x is random. Otherwise x is the
     * Android id from DeviceInfo, unless the config turns device ids off.
     */
    public static String getDeviceIdentifier(Context context) {
        String deivceString;
        if ("_qa".equals(ApiUrls.environment)) {
            // 测试
            long id = (long) (Math.random() * 9000000000L) + 1000000000L;
            deivceString = "0_" + id;

        } else {
            // 线上
            if (ConfigManager.getInstance().getGameConfig() == null
                    || ConfigManager.getInstance().getGameConfig().isEnableDevice()) {
                deivceString = "0_" + DeviceInfo.getInstance().getAndroidId();
            } else {
                // Returned as-is because the string already has three parts; adding the "_0"
                // suffix would give four.
                return "0_0_0";
            }

        }

        return deivceString + "_0";
    }

    /**
     * Maps the account type to an image name: 6 and 2 each have their own image, 0 and 11 share
     * the default, and every other value gets the login image. appId does not affect the result.
     */
    public static String getAccountTypeImage(String appId, int type) {
        if (type == 6) {
            return ImageNames.getElvanoImage();
        }

        if (type == 2) {
            return ImageNames.getCxImage();
        }

        if (type == 11 || type == 0) {
            return ImageNames.getDefaultImage();
        }
        return ImageNames.getLoginImage();
    }

    /**
     * Gives the exception's toString followed by one line per stack frame of this throwable only;
     * cause chains are not followed.
     */
    public static String getStackTraceString(Throwable e) {
        StringBuffer sb = new StringBuffer();
        sb.append("Exception: " + e.toString() + "\n");
        StackTraceElement[] stackArray = e.getStackTrace();
        for (int i = 0; i < stackArray.length; i++) {
            sb.append(stackArray[i].toString() + "\n");
        }
        return sb.toString();
    }

    public static void hideSoftInput(Activity activity) {
        // The decor view's window token names the whole window, so the keyboard is hidden
        // whichever field has focus; flag 0 requests no special hide behaviour.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // 隐藏软键盘
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag value 2 is InputMethodManager.SHOW_FORCED, which asks the keyboard to show even
            // when it would not show implicitly.
            manager.showSoftInput(activity.getWindow().getDecorView(), 2);
        }
    }

    public static void addAppSignParams(RequestParams params) {
        // Requires a loaded GameConfig; with none, getGameConfig() returns null and this line
        // throws NullPointerException.
        String appKey = ConfigManager.getInstance().getGameConfig().getAppKey();
        addAppSignParamsWithKey(params, appKey);
    }

    /**
     * Order matters: app_id and ts are added before computeSign so they are covered by the
     * signature. sign is added last, so it is not part of its own input. A null params object is
     * ignored without error.
     */
    public static void addAppSignParamsWithKey(RequestParams params, String appkey) {

        if (params == null) {
            return;
        }
        // Also needs a non-null GameConfig, even when the caller supplies the key.
        params.addBodyParameter("app_id", ConfigManager.getInstance().getGameConfig().getAppId());

        // Timestamp in milliseconds; addGameSignParams sends seconds instead.
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));

        String sign = computeSign(params, appkey);
        params.addBodyParameter("sign", sign);

    }

    /**
     * Standalone example of the computeSign scheme using placeholder values; args is not read. The
     * sorted pairs are "&app_id=YOUR_APP_ID" then "&ts=1521095218", because 'a' sorts before 't'.
     * The MD5 input is therefore "app_id=YOUR_APP_ID&ts=1521095218YOUR_APP_KEY".
     */
    public static void printSignDemo(String[] args) {
        ArrayList<String> pairs = new ArrayList<String>();
        pairs.add("&app_id=" + "YOUR_APP_ID");
        pairs.add("&ts=" + "1521095218");

        Collections.sort(pairs);
        StringBuilder builder = new StringBuilder();
        for (String parameter : pairs) {
            builder.append(parameter);
        }
        // Drops the leading '&' of the first pair so the joined string starts with a name.
        String str = builder.substring(1);
        // sign
        String appKey = "YOUR_APP_KEY";
        String sign = CryptUtils.getMD5(str + appKey);
        System.out.print("sign:" + sign);
    }

    /**
     * Decodes Base64 image data and writes it as a timestamp-named .jpg in a folder under external
     * storage. It then registers the file with MediaStore, deletes it, and sends a media-scan
     * broadcast. Returns false on file errors. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which this method does not catch.
     */
    public static boolean saveBase64Image(Context context, String qrCodeData) {
        byte[] decodedString = Base64.decode(qrCodeData, Base64.DEFAULT);

        File file = new File(Environment.getExternalStorageDirectory(), "yoozoo");
        if (!file.exists()) {
            // mkdir creates only the last path level, and its result is not used, so a failure
            // surfaces later as FileNotFoundException.
            file.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File jpeg = new File(file, fileName);
        FileOutputStream fouts = null;

        try {

            fouts = new FileOutputStream(jpeg);
            fouts.write(decodedString);
            fouts.flush();
            fouts.close();

            try {
                // MediaStore.Images.Media.insertImage decodes the file at this path and stores the
                // image under fileName, with no description.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), jpeg.getAbsolutePath(),
                        fileName, null);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return false;
            }

            // Names the same path as jpeg. The file written above is deleted after the MediaStore
            // insert.
            File tempJpeg = new File(file, fileName);
            if (tempJpeg.exists()) {
                tempJpeg.delete();
            }

            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(jpeg.getPath()))));
        } catch (FileNotFoundException e1) {

            e1.printStackTrace();
            return false;
        } catch (IOException e) {

            e.printStackTrace();
            try {
                fouts.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return false;
        }

        return true;
    }

    /**
     * Class.forName also initializes the class, so only ClassNotFoundException becomes false.
     * Errors such as ExceptionInInitializerError or a LinkageError propagate to the caller.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Checks for a public method, declared or inherited, with parameters (Context, String,
     * String). Every failure is logged under the tag "hasCreateMethod" with a message naming the
     * missing class or method.
     */
    public static boolean hasMethodWithContextArgs(String className, String methodName) {

        boolean found = false;

        // Default log text, left in place when an exception other than the two named ones is
        // caught.
        String msg = "hasCreateMethod,没找到这个方法";
        try {
            Class clazz = Class.forName(className);
            if (clazz == null) {
                return found;
            }
            Method locMethod = clazz.getMethod(methodName, Context.class, String.class, String.class);
            if (locMethod != null) {
                found = true;
            }
            return found;
        } catch (ClassNotFoundException e) {
            msg = "hasCreateMethod," + className + "没找到这个类";
        } catch (NoSuchMethodException e) {
            msg = "hasCreateMethod,没找到" + methodName + "这个方法";
        } catch (Exception e) {

        }
        Log.d("hasCreateMethod", msg);

        return found;
    }

    /**
     * Like hasMethodWithContextArgs but with caller-given parameter types. getMethod treats a null
     * params array as an empty one, which looks for a no-argument method.
     */
    public static boolean hasMethodWithParams(String className, String methodName, Class<?>[] params) {

        String msg = "hasCreateMethod,没找到这个方法";
        try {
            Class clazz = Class.forName(className);
            clazz.getMethod(methodName, params);
            return true;
        } catch (ClassNotFoundException e) {
            msg = "hasCreateMethod," + className + "没找到这个类";
        } catch (NoSuchMethodException e) {
            msg = "hasCreateMethod,没找到" + methodName + "这个方法";
        } catch (Exception e) {

        }
        Log.d("hasCreateMethod", msg);
        return false;
    }

    /**
     * 是否包含空白字符或单双引号
     */
    public static boolean hasWhitespaceOrQuote(String str) {
        // find() looks anywhere in the string, so one space, tab, newline, ' or " is enough. A
        // null str throws NullPointerException from matcher.
        Pattern p = Pattern.compile("[\\s\'\"]"); // if空格或者单双引号
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 密码强度
     */
    public static int getPasswordStrength(String str) {
        // Counts three character classes: any ASCII digit, any ASCII letter, and "special",
        // meaning the string is not made up only of ASCII letters and digits. All three give 3,
        // any two give 2, otherwise 1. Examples: "abc123" gives 2, "abc12!" gives 3, "abcdef"
        // gives 1. Non-ASCII letters count as special. An empty string gives 1, because
        // matchesPattern returns false and special becomes true.
        boolean digit = matchesPattern(str, "[0-9]{1}");
        boolean letter = matchesPattern(str, "[a-zA-Z]{1}");
        boolean special = !matchesPattern(str, "^[0-9a-zA-Z]+$");
        if (letter && digit && special)
            return 3;
        if (digit && letter || letter && special || digit && special)
            return 2;
        return 1;

    }

    public static String getAndroidVersion() {
        // android version
        String OS_VERSION = Build.VERSION.RELEASE;
        String osVersion = "Android ";
        // An empty release string is reported as "Android 1.0".
        osVersion = osVersion + (TextUtils.isEmpty(OS_VERSION) ? "1.0" : OS_VERSION);

        return osVersion;
    }

    /**
     * 获取上次登录的id
     */
    public static String getLastLoginUuid(Context context) {
        // Opens the database on each call. The true flag to orderBy asks for descending
        // login_time, so findFirst yields the most recent login. Returns "0" when the table has no
        // row or the query throws DbException.
        DbUtils dbUtils = DbUtils.create(context.getApplicationContext(), "yzsdk.db");
        try {
            Accounts account = dbUtils
                    .findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
            if (account != null) {
                return account.getUuid();
            }
        } catch (DbException e) {
        }
        return "0";
    }

    /**
     * Chooses between two values by the configured sdk type, through codes that differ from those
     * in formatBySdkType. With no GameConfig the result is -1 and neither argument is used.
     * getSdkType must not return null, since a switch on a null String throws
     * NullPointerException.
     */
    public static int chooseBySdkType(int valueYZ, int valueOthers) {
        int sdkCode = -1;

        GameConfig config = ConfigManager.getInstance().getGameConfig();
        if (config != null) {
            String sdkType = config.getSdkType();

            switch (sdkType) {
                case "DS":
                    sdkCode = 1;
                    break;
                case "CX":
                    sdkCode = 4;
                    break;
                case "LYL":
                    sdkCode = 2;
                    break;
                case "PLY":
                    sdkCode = 3;
                    break;
                case "QiZ":
                    sdkCode = 0;
                    break;
                case "ElvaNo6.0":
                    sdkCode = 5;
                    break;
                case "YQX":
                    sdkCode = 6;
                    break;
                default:
                    break;
            }

            // Codes 0 to 4 (QiZ, DS, LYL, PLY, CX) choose valueYZ. ElvaNo6.0, YQX and unknown types
            // choose valueOthers.
            if (sdkCode == 0 || sdkCode == 1 || sdkCode == 2 || sdkCode == 3 || sdkCode == 4) {
                return valueYZ;
            } else {
                return valueOthers;
            }
        }

        return sdkCode;

    }

    /**
     * Process-wide cache filled from SharedPreferences by getCachedCpsId.
     */
    private static String cachedCpsId;
    /**
     * Fallback used when the texture-size probe yields no positive value.
     */
    private final static int defaultTextureSize = 8192;
    /**
     * -1 means not yet probed; getMaxTextureSize sets 0 while probing and then a positive size.
     */
    private static int cachedTextureSize = -1;

    /**
     * 获取当前的有效的展示CpsId
     */
    public static String getCachedCpsId(Context context) {
        // A null context gives "" and leaves the cache untouched.
        if (context == null) {
            return "";
        }
        // The preference is read again only while the cached value is empty or fails isValidCpsId.
        // Once a valid id is cached, later changes to the preference are not seen for the life of
        // the process.
        if (TextUtils.isEmpty(cachedCpsId) || !isValidCpsId(cachedCpsId)) {
            SharedPreferences pref;
            pref = context.getSharedPreferences("yad_data", Context.MODE_PRIVATE);
            cachedCpsId = pref.getString("yad_cps_id", "");
        }

        return cachedCpsId;
    }

    /**
     * cpsid由下划线分为3部分，比如119_2923_999，这个cpsid的3部分必须都为非0的值才是有效的
     */
    public static boolean isValidCpsId(String cpsId) {
        if (cpsId == null) {
            return false;
        }
        // split drops trailing empty strings. "119_2923_999" has three parts and is valid, while
        // "119_2923_" gives two parts and fails. Only a part exactly equal to "0" is rejected, so
        // "00" passes.
        String[] values = cpsId.split("_");
        if (values.length != 3) {
            return false;
        }

        for (String valueItem : values) {
            if (valueItem.equals("0")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 从AndroidManifest.xml中获取渠道id
     */
    public static String getChannelId(Context context) {
        // Reads the "yzsdk_channelid" application meta-data entry. String.valueOf turns a
        // number-typed meta-data value into text as well. A missing or empty value, or a lookup
        // failure, gives "0".
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                Object msg = appInfo.metaData.get("yzsdk_channelid");
                if (msg != null) {
                    String channel = String.valueOf(msg);
                    if (!TextUtils.isEmpty(channel)) {
                        return channel;
                    }

                }

            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return "0";
    }

    /**
     * 获取mob的appkey
     */
    public static String getMobAppKey(Context context) {
        // Same lookup pattern as getChannelId for the "Mob-AppKey" meta-data key, with "0" as the
        // fallback.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                Object msg = appInfo.metaData.get("Mob-AppKey");
                if (msg != null) {
                    String mob = String.valueOf(msg);
                    if (!TextUtils.isEmpty(mob)) {
                        return mob;
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "0";

    }

    /**
     * 获取Tapitk的appId
     */
    public static String getTapitkAppId(Context context) {
        // Same lookup pattern for the "Tapitk-AppId" key. Unlike its neighbours, it prints the
        // stack trace when the package lookup fails.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                Object msg = appInfo.metaData.get("Tapitk-AppId");
                if (msg != null) {
                    String tapitkAppId = String.valueOf(msg);
                    if (!TextUtils.isEmpty(tapitkAppId)) {
                        return tapitkAppId;
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";

    }

    /**
     * 获取Mob的AppSecret
     */
    public static String getMobAppSecret(Context context) {
        // Same lookup pattern for the "Mob-AppSecret" key, with "0" as the fallback.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                Object msg = appInfo.metaData.get("Mob-AppSecret");
                if (msg != null) {
                    String mob = String.valueOf(msg);
                    if (!TextUtils.isEmpty(mob)) {
                        return mob;
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "0";

    }

    /**
     * Adds app_id, a millisecond ts and lang, then signs all body params with the config's app
     * key. Requires a non-null GameConfig, as in addAppSignParams.
     */
    public static void addCommonParams(RequestParams params) {
        if (params == null) {
            return;
        }
        params.addBodyParameter("app_id", ConfigManager.getInstance().getGameConfig().getAppId());

        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));

        GameConfig config = ConfigManager.getInstance().getGameConfig();
        String lang = "";
        // The display name of the default locale is tested for the simplified-Chinese text. Any
        // other locale sends its language code, e.g. "en".
        if (!TextUtils.isEmpty(Locale.getDefault().getDisplayName())
                && Locale.getDefault().getDisplayName().contains("简体中文")) {
            lang = "zh_cn";
        } else {
            lang = Locale.getDefault().getLanguage();
        }
        params.addBodyParameter("lang", lang);

        String sign = computeSign(params, config.getAppKey());
        params.addBodyParameter("sign", sign);

    }

    /**
     * Adds game_id only when a GameConfig exists, then time and a signature made with the caller's
     * gameKey rather than the app key.
     */
    public static void addGameSignParams(RequestParams params, String gameKey) {
        if (params == null) {
            return;
        }

        if (ConfigManager.getInstance().getGameConfig() != null) {
            params.addBodyParameter("game_id", ConfigManager.getInstance().getGameConfig().getGameId());
        }

        // Seconds, not milliseconds: 1521095218123 ms becomes "1521095218".
        params.addBodyParameter("time", String.valueOf(System.currentTimeMillis() / 1000));

        String sign = computeSign(params, gameKey);
        params.addBodyParameter("sign", sign);
    }

    /**
     * Signs whatever params already hold and stores the result under "verify". Any "sign" pair
     * already present is part of the hashed input.
     */
    public static void addVerifySign(RequestParams params, String key) {
        if (params == null) {
            return;
        }

        String sign = computeSign(params, key);
        params.addBodyParameter("verify", sign);
    }

    /**
     * 按参数名排序拼接后加上key计算MD5签名
     */
    public static String computeSign(RequestParams params, String key) {
        // Each pair with a non-empty name becomes "&name=value"; a null value is concatenated as
        // the text "null". Sorting compares whole strings, so "&a=1" comes before "&ab=2" because
        // '=' sorts below 'b'. Example: ts=5, app_id=7 and key K hash "app_id=7&ts=5K". Null or
        // empty body params give "" and the key is not used.
        List<NameValuePair> bodyParams = params.getBodyParams();
        if (bodyParams != null && bodyParams.size() > 0) {
            ArrayList<String> pairs = new ArrayList<String>();
            for (int i = 0; i < bodyParams.size(); i++) {
                String name = bodyParams.get(i).getName();
                String value = bodyParams.get(i).getValue();
                if (!TextUtils.isEmpty(name)) {
                    pairs.add("&" + name + "=" + value);
                }
            }
            Collections.sort(pairs);
            StringBuilder builder = new StringBuilder();
            for (String parameter : pairs) {
                builder.append(parameter);
            }
            return CryptUtils.getMD5(builder.substring(1) + key);
        }
        return "";
    }

    /**
     * 验证手机号是否合法
     */
    public static boolean validatePhoneNumber(Context context, String number) {
        // Each failure shows a toast and reports the same failure event with its message, so
        // callers only need the boolean. A valid number is exactly 11 ASCII digits.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(context, "请输入手机号");
            DataReporter.report(context, "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 1);
            return false;
        }

        if (number.length() < 6) {
            ToastUtils.show(context, "请输入正确的手机号");
            DataReporter.report(context, "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }

        if (!isPhoneNumber11(number)) {
            ToastUtils.show(context, "请输入正确的手机号");
            DataReporter.report(context, "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }

        return true;
    }

    /**
     * 是否是字母，数字，汉字
     */
    public static boolean isAlphanumericOrChinese(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Anchored at both ends, so every character must be an ASCII letter, a digit, or in the
        // CJK range U+4E00 to U+9FA5.
        Pattern p = Pattern.compile("(^[a-zA-Z0-9\u4E00-\u9FA5]+$)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isAlphanumeric(String str) {
        if (null == str || str.equals("")) {
            return false;
        }
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isAllDigits(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern p = Pattern.compile("^[0-9]+$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isIdCardNumber(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Accepts 15 digits, or 17 digits followed by a digit or X/x. Only the shape is checked.
        Pattern p = Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|[Xx])$)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isPhoneNumber11(String str) {
        if (null == str || str.equals("")) {
            return false;
        }
        // The possessive {11}+ still means exactly 11 digits between the anchors: "13800000000"
        // passes, and 10 or 12 digits fail.
        Pattern p = Pattern.compile("^[0-9]{11}+$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 字母开头的5-20位字母或数字
     */
    public static boolean isValidUsername(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // One letter plus 4 to 19 letters or digits gives 5 to 20 characters: "a1234" passes,
        // while "1abcd" and "abcd" fail.
        Pattern p = Pattern.compile("^[a-zA-Z]([a-zA-Z0-9]){4,19}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 判断验证码是否正确
     */
    public static boolean validateVerifyCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "请输入验证码");
            return false;
        }

        // Only a minimum length of 6 is enforced; longer codes and non-digit characters are
        // accepted.
        if (code.length() < 6) {
            ToastUtils.show(context, "请输入正确的验证码");
            return false;
        }

        return true;
    }

    /**
     * Case-insensitive find() matches anywhere unless the pattern carries its own anchors. Null or
     * empty input always gives false, without compiling the pattern.
     */
    public static boolean matchesPattern(String str, String rexp) {

        if (str == null || str.equals("")) {
            return false;
        }
        Pattern p = Pattern.compile(rexp, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 获取指定包名的签名MD5
     */
    public static String getSignatureMd5(Context context, String packageName) {
        // Hashes only the first signing certificate of the package. Returns 32 lowercase hex
        // characters, or null when the package is not found or has no signatures.
        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if (packageInfo.signatures.length > 0) {

                Signature signature = packageInfo.signatures[0];
                final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                        'f'};

                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());
                byte[] datas = md.digest();

                int v = 0;
                char[] hexChars = new char[datas.length * 2];
                for (int j = 0; j < datas.length; j++) {
                    // Masking makes the byte unsigned: byte 0xAB gives v = 171, which yields 'a'
                    // from index 10 and 'b' from index 11. Without the mask, a negative byte would
                    // index outside hexArray.
                    v = datas[j] & 0xFF;
                    hexChars[j * 2] = hexArray[v >>> 4];
                    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }
                return new String(hexChars);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        return null;
    }

    /**
     * Formats stringId with one name passed twice, so it can fill two %s slots. Five sdk types
     * give an empty name; "YQX" and all others get fixed display names. Returns "" when no
     * GameConfig exists.
     */
    public static String formatWithSdkName(String stringId) {
        String val = "";
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        if (config != null) {
            String sdkType = config.getSdkType();
            switch (sdkType) {
                case "QiZ":
                case "CX":
                case "PLY":
                case "DS":
                case "LYL":
                    val = "";
                    break;
                case "YQX":
                    val = "月千雪";
                    break;
                case "ElvaNo6.0":
                    val = "游族";
                    break;
                default:
                    val = "游族";
                    break;
            }
            return String.format(stringId, val, val);

        }
        return "";
    }

    /**
     * Fills one %s in stringId. The type-to-code numbering differs from chooseBySdkType. Code 0
     * gets one name, codes 1 to 5 an empty string, and everything else, including a missing
     * config, the default in val.
     */
    public static String formatBySdkType(String stringId) {

        String val = "游族";

        GameConfig config = ConfigManager.getInstance().getGameConfig();
        int sdkCode = -1;
        if (config != null) {
            String sdkType = config.getSdkType();
            switch (sdkType) {
                case "CX":
                    sdkCode = 5;
                    break;
                case "DS":
                    sdkCode = 1;
                    break;
                case "LYL":
                    sdkCode = 3;
                    break;
                case "PLY":
                    sdkCode = 4;
                    break;
                case "QiZ":
                    sdkCode = 2;
                    break;
                case "ElvaNo6.0":
                    sdkCode = 6;
                    break;
                case "YQX":
                    sdkCode = 0;
                    break;
                default:
                    break;
            }

            switch (sdkCode) {
                case 0:
                    val = "月千雪";
                    return String.format(stringId, val);
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    val = "";
                    return String.format(stringId, val);
                default:
                    break;
            }

            return String.format(stringId, val);

        }
        return String.format(stringId, val);
    }

    /**
     * Reads GL_MAX_TEXTURE_SIZE once per process. From Lollipop on, it first creates a temporary
     * EGL context and a 64x64 pbuffer and makes them current, because glGetIntegerv reads from the
     * current context.
     */
    public static int getMaxTextureSize(Context context) {
        // Use cached value.
        if (cachedTextureSize != -1) {
            return cachedTextureSize;
        }
        // If an exception other than IllegalStateException escapes below, the cache stays 0, and
        // later calls return 0 without probing again.
        cachedTextureSize = 0;
        int[] maxSize = new int[1];
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits: 0x00030000 is ES 3.0,
            // which passes the 0x00020000 test and uses the GLES20 query.
            int glVersion = info.reqGlEsVersion;
            // Obtain EGL14 interface.
            EGLDisplay dpy = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                if (dpy == EGL14.EGL_NO_DISPLAY) {
                    throw new IllegalStateException("No EGL14 display");
                }
                int[] vers = new int[2];
                // Writes the EGL major version to vers[0] and the minor version to vers[1].
                if (!EGL14.eglInitialize(dpy, vers, 0, vers, 1)) {
                    throw new IllegalStateException("Cannot initialize EGL14");
                }

                // ask for config with RGB888
                int[] configAttrs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE,
                        EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT,
                        EGL14.EGL_NONE};

                EGLConfig[] configs = new EGLConfig[1];
                int[] numConfigs = new int[1];
                EGL14.eglChooseConfig(dpy, configAttrs, 0, configs, 0, configs.length, numConfigs, 0);

                // Each EGL failure throws IllegalStateException, which the catch below turns into
                // the 8192 fallback.
                if (EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
                    throw new IllegalStateException("eglCreateContext RGB888+recordable ES2: EGL error: 0x"
                            + Integer.toHexString(EGL14.eglGetError()));
                }

                // Create EGL context.
                int[] contextAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                EGLContext eglContext = EGL14.eglCreateContext(dpy, configs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
                if (EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
                    throw new IllegalStateException("eglCreateContext: EGL error: 0x"
                            + Integer.toHexString(EGL14.eglGetError()));
                }
                if (eglContext == EGL14.EGL_NO_CONTEXT) {
                    throw new IllegalStateException("No EGLContext could be made");
                }

                // Create tiny pbuffer surface.
                int[] surfaceAttrs = {EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE};
                // The pbuffer exists only so eglMakeCurrent has a surface; its size does not
                // affect the query.
                EGLSurface surface = EGL14.eglCreatePbufferSurface(dpy, configs[0], surfaceAttrs, 0);
                // Necessary to retrieve GL texture size.
                EGL14.eglMakeCurrent(dpy, surface, surface, eglContext);

                if (glVersion >= 0x00020000) {
                    // GL 2.x
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                } else if (glVersion >= 0x00010000) {
                    // GL 1.x
                    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                }
                // The context is unbound, the surface and the context destroyed, and then the thread
                // is released and the display terminated, in that order.
                EGL14.eglMakeCurrent(dpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(dpy, surface);
                EGL14.eglDestroyContext(dpy, eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(dpy);
            } else {
                // below Lollipop
                if (glVersion >= 0x00020000) {
                    // GL 2.x
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                } else if (glVersion >= 0x00010000) {
                    // GL 1.x
                    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // A zero or failed query caches defaultTextureSize, 8192, so the probe runs at most once
        // per process.
        cachedTextureSize = maxSize[0] > 0 ? maxSize[0] : defaultTextureSize;

        return cachedTextureSize;
    }

    public static boolean isSdkCompatible(Context context) {

        // Reports incompatibility only for the pair device API 26 with app target 27; every other
        // combination gives true.
        if (Build.VERSION.SDK_INT == 26 && context.getApplicationInfo().targetSdkVersion == 27) {
            return false;
        }

        return true;
    }

    /**
     * 通过读取apk来获取cpsid
     */
    public static String getCpsIdFromApk(Context context) {

        // Scans the installed APK's zip entries and returns the text after "META-INF/cps_" in the
        // first matching name. "META-INF/cps_119_2923_999" gives "119_2923_999". Returns "0" when
        // no entry matches or the APK cannot be read. The finally block closes the zip on the
        // early return as well.
        ZipFile zipfile = null;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String cpsId = "0";
        try {
            zipfile = new ZipFile(applicationInfo.sourceDir);

            Enumeration<?> e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) e.nextElement();
                String name = ze.getName();
                // 匹配包含这个文件名字规则的文件
                if (name.contains("META-INF/cps_")) {
                    Logger.log("getCpsId :" + name.replace("META-INF/cps_", ""));
                    // contains rather than startsWith is used, and replace removes every
                    // occurrence of the prefix, not only the first.
                    return name.replace("META-INF/cps_", "");
                }
            }
        } catch (IOException e) {

        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {

                }
            }
        }
        Logger.log("getCpsId  " + cpsId);
        return cpsId;
    }

}
