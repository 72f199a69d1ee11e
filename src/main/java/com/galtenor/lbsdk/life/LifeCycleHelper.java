/*
 * Tracks activity lifecycle states in a content provider so that foreground and top-activity
 * questions can be answered from any process, and falls back to BaseUtil when that path is off.
 * The singleton constructor turns the provider path on only when a config flag is set and the host
 * package declares the provider. registerLifeCycle then installs callbacks that write one
 * (instance hash, pid, class name, status) row through setActivityStatus for each lifecycle event.
 * The static query methods read rows back through content URIs made of the provider authority plus
 * a module segment. The static mInit flag is shared by every method, and any provider failure or
 * the disable_life_cycle file clears it for the rest of the process.
 */
package com.galtenor.lbsdk.life;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.galtenor.lbsdk.LBSdkHelper;
import com.galtenor.lbsdk.base.BaseUtil;
import com.galtenor.lbsdk.base.ConfigUtil;
import com.galtenor.lbsdk.support.SdkException;
import com.galtenor.lbsdk.tools.LogUtil;

import java.io.File;

/**
 * 从activity生命周期入手的BaseUtil替代方案
 */
public class LifeCycleHelper {

    /**
     * Path segments appended to the provider authority; each selects which data a query or insert
     * targets.
     */
    public static final String MODULE_LBMAIN = "lbmain";
    public static final String MODULE_FIRST = "first";
    public static final String MODULE_ITEM = "item";
    private static final String TAG = "LifeCycle";
    /**
     * Matched against the names of providers declared in the host package to decide whether the
     * provider path can be enabled.
     */
    public static final String PROVIDER_NAME = "com.galtenor.lbsdk.life.LifeCycleContentProvider";
    /**
     * Filled once by getAuthority and reused; stays null until a lookup succeeds.
     */
    private static String sAuthority;
    /**
     * Status codes follow lifecycle order, and the queries rely on that order: a value below PAUSE
     * means created, started or resumed, and a value below STOP also admits paused.
     */
    public static final int CREATE = 1;
    public static final int START = 2;
    public static final int RESUME = 3;
    public static final int PAUSE = 4;
    public static final int STOP = 5;
    public static final int DESTROY = 6;
    /**
     * mResolver is assigned only when the provider path was enabled at construction, and
     * setActivityStatus depends on it.
     */
    private Context mContext;
    private ContentResolver mResolver;
    /**
     * Built once by the constructor; setActivityStatus writes to mContentUri, and the lbmain
     * checks read mContentUriLBMain directly instead of rebuilding it.
     */
    private static Uri mContentUri;
    private static Uri mContentUriLBMain;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile LifeCycleHelper instance;
    /**
     * Only the constructor can set this to true; every later assignment either keeps it or clears
     * it, so once a provider error disables tracking, the static methods use BaseUtil until the
     * process restarts.
     */
    private static boolean mInit = false;
    /**
     * Static, so the callbacks are registered at most once per process.
     */
    private static boolean mHasRegistered = false;

    private LifeCycleHelper(Context cxt) {
        mContext = cxt;

        // Both conditions are required; because of short-circuiting, the host package info is
        // fetched only when the config flag is true.
        mInit = ConfigUtil.getBoolean(cxt, "DONT_USE_ACTIVITY_TASK", false)
                && hasLifeCycleProvider(LBSdkHelper.getHostPackageInfo(mContext));

        if (mInit) {
            mResolver = mContext.getContentResolver();
            // generateContentUri can itself clear mInit if the authority lookup fails, leaving the
            // URIs null.
            mContentUri = generateContentUri(mContext, MODULE_ITEM);
            mContentUriLBMain = generateContentUri(mContext, MODULE_LBMAIN);
        }
    }

    /**
     * Only the first Context passed is used to build the instance; Contexts passed later are
     * ignored.
     */
    public static LifeCycleHelper getInstance(Context cxt) {
        if (instance == null) {
            synchronized (LifeCycleHelper.class) {
                if (instance == null) {
                    instance = new LifeCycleHelper(cxt);
                }
            }
        }

        return instance;
    }

    /**
     * The do-while(false) lets each guard break to the single return; the result is false for null
     * package info, a null or empty provider list, or no provider with a matching name.
     */
    private boolean hasLifeCycleProvider(PackageInfo pkgInfo) {
        boolean hasLifeCycleProvider = false;
        do {
            if (pkgInfo == null) {
                break;
            }

            if (pkgInfo.providers == null) {
                break;
            }

            if (pkgInfo.providers.length == 0) {
                break;
            }

            for (ProviderInfo pr : pkgInfo.providers) {
                if (PROVIDER_NAME.equals(pr.name)) {
                    hasLifeCycleProvider = true;
                    Logger.log(TAG, "has LifeCycleProvider");
                    break;
                }
            }
        } while (false);

        return hasLifeCycleProvider;
    }

    /**
     * 获取authority
     *
     * @param context
     * @return
     */
    private static synchronized String getAuthority(Context context) {
        // Synchronized together with the cache, so the PackageManager is asked once; a failure
        // leaves sAuthority null, so the next call tries again.
        if (sAuthority != null) {
            return sAuthority;
        }
        try {
            // The component is built from the running app's own package name, so the provider must
            // be declared in that app's manifest; if it is missing, getProviderInfo throws, and
            // that is turned into SdkException.
            ComponentName cm = new ComponentName(context.getPackageName(),
                    LifeCycleContentProvider.class.getName());
            PackageManager pm = context.getPackageManager();
            ProviderInfo pi = pm.getProviderInfo(cm, PackageManager.MATCH_DEFAULT_ONLY);
            sAuthority = pi.authority;
            return sAuthority;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SdkException("LifeCycleProvider should be defined in your AndroidManifest.xml");
        }
    }

    private static Uri generateContentUri(Context context, String module) {
        Uri contentUri = null;

        try {
            String authority = getAuthority(context);
            Uri uri = Uri.parse("content://" + authority);

            contentUri = Uri.withAppendedPath(uri, module);
        } catch (Exception e) {
            Logger.log(TAG, "no provider");
            mInit = false;
        }
        return contentUri;
    }

    /**
     * 是否有处于前台的Activity
     *
     * @param c
     * @return
     */
    public static boolean isTopActivity(Context c) {
        // With the provider path on, an app has a foreground top activity when some row's latest
        // status is PAUSE or earlier.
        return mInit ? getForegroundTopActivity(c) != null : BaseUtil.isTopActivity(c);
    }

    /**
     * 应用是否处于前台，第一个Activity尚未创建时也视为前台
     *
     * @param c
     * @return
     */
    public static boolean isForeground(Context c) {
        // Until the first activity has been recorded as created, the app counts as foreground even
        // when no rows exist yet.
        return mInit ? (!isFirstActivityCreate(c) || getForegroundTopActivity(c) != null)
                : BaseUtil.isForeground(c);
    }

    /**
     * @param c
     * @return 第一个启动的Activity是否存在
     */
    public static boolean isFirstActivityCreate(Context c) {
        // Reads the first module; when there are several rows, the last row's first column wins,
        // and the result is true only if that value is exactly 1.
        boolean bForground = false;
        try {
            Cursor cursor = c.getContentResolver().query(generateContentUri(c, MODULE_FIRST),
                    null, null, null, null);
            // A null or empty cursor leaves this at 0, so the result is false.
            int first = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    first = cursor.getInt(0);
                }
                cursor.close();
            }

            if (first == 1) {
                bForground = true;
            }
        } catch (Exception e) {
            // Any query failure, including a null URI from generateContentUri, disables the
            // provider path and returns false.
            mInit = false;
        }
        return bForground;
    }

    /**
     * 清除proess对应的activity record
     *
     * @param cxt
     * @param pid
     */
    public static void clearActivityStack(Context cxt, int pid) {
        if (mInit) {
            try {
                // Sends the pid as the only selection argument with an empty selection string;
                // which rows match is decided by the provider's delete.
                cxt.getContentResolver().delete(generateContentUri(cxt, MODULE_ITEM), "",
                        new String[]{String.valueOf(pid)});
            } catch (Exception e) {
                mInit = false;
            }
        }
    }

    /**
     * @param context
     * @return 最后一个生命周期不晚于Paused的Activity
     */
    public static String getForegroundTopActivity(Context context) {
        // Walks all rows in cursor order and keeps the last one whose status is PAUSE or earlier,
        // so row order decides the answer. Example: rows (A, RESUME), (B, STOP) give A, and rows
        // (A, STOP), (B, PAUSE) give B. It returns null when no row qualifies or the query fails.
        String topActivity = null;
        try {
            Cursor cursor = context.getContentResolver().query(generateContentUri(context, MODULE_ITEM),
                    null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ActivityRecord activityRecord = new ActivityRecord();
                    activityRecord.hashCode = cursor.getInt(0);
                    activityRecord.pid = cursor.getInt(1);
                    activityRecord.name = cursor.getString(2);
                    activityRecord.status = cursor.getInt(3);

                    if (activityRecord.status <= PAUSE) {
                        topActivity = activityRecord.name;
                    }

                    Logger.log(TAG, "getForegroundTopActivity: " + topActivity + " status:" + activityRecord.status);
                }
                cursor.close();
            }
        } catch (Exception e) {
            mInit = false;
        }

        return topActivity;
    }

    /**
     * @param c
     * @return 最上面的activity
     */
    public static String getTopActivity(Context c) {
        // Unlike getForegroundTopActivity, status is ignored here: the name from the last row
        // returned is the answer.
        String topActivity = null;
        if (mInit) {
            try {
                Cursor cursor = c.getContentResolver().query(generateContentUri(c, MODULE_ITEM),
                        null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ActivityRecord activityRecord = new ActivityRecord();
                        activityRecord.hashCode = cursor.getInt(0);
                        activityRecord.pid = cursor.getInt(1);
                        activityRecord.name = cursor.getString(2);
                        activityRecord.status = cursor.getInt(3);

                        topActivity = activityRecord.name;
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                mInit = false;
                // On failure the result comes straight from BaseUtil, skipping the provider
                // result.
                return BaseUtil.getTopActivity(c);
            }
        } else {
            topActivity = BaseUtil.getTopActivity(c);
        }

        return topActivity;
    }

    /**
     * Reads the lbmain data and keeps only the first column of the last row; -1 stands for no row.
     */
    public static boolean isNextChapterOnTop(Context c) {
        boolean result = false;

        if (mInit) {
            do {
                try {
                    Cursor cursor = c.getContentResolver().query(mContentUriLBMain,
                            null, null, null, null);

                    int nc = -1;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            nc = cursor.getInt(0);
                        }
                        cursor.close();
                    }

                    Logger.log(TAG, "isNextChapterOnTop: nc:" + nc);
                    // Example: 3 (RESUME) gives true, while 4 (PAUSE), 6 (DESTROY) or -1 for no
                    // row gives false.
                    if (nc > 0 && nc < LifeCycleHelper.PAUSE) {
                        result = true;
                    }

                } catch (Exception e) {
                    // When the provider fails, the provider path is disabled for later calls and
                    // this call falls back to a substring match on BaseUtil's top activity name.
                    mInit = false;
                    String topActivity = BaseUtil.getTopActivity(c);
                    result = topActivity != null && (topActivity.contains("com.galtenor.open.NextChapter")
                            || topActivity.contains("com.galtenor.open.NextChapterNew"));
                }
            } while (false);
        } else {
            String topActivity = BaseUtil.getTopActivity(c);
            result = topActivity != null && (topActivity.contains("com.galtenor.open.NextChapter")
                    || topActivity.contains("com.galtenor.open.NextChapterNew"));
        }

        return result;
    }

    /**
     * Same as isNextChapterOnTop, but reads the second column of the last lbmain row.
     */
    public static boolean isPromptOnTop(Context c) {
        boolean result = false;

        if (mInit) {
            do {
                try {
                    Cursor cursor = c.getContentResolver().query(mContentUriLBMain,
                            null, null, null, null);

                    int p = -1;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            p = cursor.getInt(1);
                        }
                        cursor.close();
                    }

                    Logger.log(TAG, "isPromptOnTop: p:" + p);
                    if (p > 0 && p < LifeCycleHelper.PAUSE) {
                        result = true;
                    }

                } catch (Exception e) {
                    mInit = false;
                    String topActivity = BaseUtil.getTopActivity(c);
                    result = topActivity != null
                            && (topActivity.contains("com.galtenor.open.PromptActivity")
                            || topActivity.contains("com.galtenor.open.NewPromptActivity"));
                }
            } while (false);
        } else {
            String topActivity = BaseUtil.getTopActivity(c);
            result = topActivity != null
                    && (topActivity.contains("com.galtenor.open.PromptActivity")
                    || topActivity.contains("com.galtenor.open.NewPromptActivity"));
        }

        return result;
    }

    /**
     * Same pattern, using the third column of the last lbmain row.
     */
    public static boolean isAssistOnTop(Context c) {
        boolean result = false;

        if (mInit) {
            do {
                try {
                    Cursor cursor = c.getContentResolver().query(mContentUriLBMain,
                            null, null, null, null);

                    int a = -1;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            a = cursor.getInt(2);
                        }
                        cursor.close();
                    }

                    Logger.log(TAG, "isAssistOnTop: a:" + a);
                    if (a > 0 && a < LifeCycleHelper.PAUSE) {
                        result = true;
                    }

                } catch (Exception e) {
                    mInit = false;
                    String topActivity = BaseUtil.getTopActivity(c);
                    result = topActivity != null
                            && topActivity.contains("com.galtenor.open.AssistActivity");
                }
            } while (false);
        } else {
            String topActivity = BaseUtil.getTopActivity(c);
            result = topActivity != null
                    && topActivity.contains("com.galtenor.open.AssistActivity");
        }

        return result;
    }

    /**
     * The default counts only created, started or resumed states, not paused ones.
     */
    public static boolean isLBMainOnTop(Context c) {
        return isLBMainOnTop(c, false);
    }

    /**
     * True when any of the three lbmain columns is in range; the fallback matches the name
     * substrings listed below.
     */
    public static boolean isLBMainOnTop(Context c, boolean includePaused) {
        boolean result = false;

        if (mInit) {
            do {
                try {
                    Cursor cursor = c.getContentResolver().query(mContentUriLBMain,
                            null, null, null, null);

                    int nc = -1, p = -1, a = -1;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            nc = cursor.getInt(0);
                            p = cursor.getInt(1);
                            a = cursor.getInt(2);
                        }
                        cursor.close();
                    }

                    Logger.log(TAG, "isLBMainOnTop: nc:" + nc + " p:" + p + " a:" + a);

                    // 状态需小于该值才算在最上面
                    int expectState = includePaused ? STOP : PAUSE;
                    // With includePaused, a column at PAUSE (4) passes because 4 < STOP (5);
                    // without it, only 1 to 3 pass. Example: nc=-1, p=4, a=6 gives true only when
                    // includePaused is set.
                    if ((nc > 0 && nc < expectState) || (p > 0 && p < expectState)
                            || (a > 0 && a < expectState)) {
                        result = true;
                    }

                } catch (Exception e) {
                    mInit = false;
                    String topActivity = BaseUtil.getTopActivity(c);
                    result = topActivity != null
                            && (topActivity.contains("com.galtenor.open.NextChapter")
                            || topActivity.contains("com.galtenor.open.NextChapterNew")
                            || topActivity.contains("com.galtenor.open.PromptActivity")
                            || topActivity.contains("com.galtenor.open.NewPromptActivity"));
                }
            } while (false);
        } else {
            String topActivity = BaseUtil.getTopActivity(c);
            result = topActivity != null
                    && (topActivity.contains("com.galtenor.open.NextChapter")
                    || topActivity.contains("com.galtenor.open.NextChapterNew")
                    || topActivity.contains("com.galtenor.open.PromptActivity")
                    || topActivity.contains("com.galtenor.open.NewPromptActivity"));
        }

        return result;
    }

    /**
     * Does nothing unless the provider path is on, and registers at most once per process;
     * ActivityLifecycleCallbacks needs API 14.
     */
    @TargetApi(14)
    public void registerLifeCycle(Application application) {
        do {
            if (!mInit) {
                break;
            }

            if (mHasRegistered) {
                Logger.log(TAG, "has Registered");
                break;
            }

            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each callback records the component class name, the current pid and
                    // activity.hashCode(), which tells instances of the same class apart, along
                    // with the status for that event.
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, CREATE);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityCreated: " + activityRecord);
                }


                @Override
                public void onActivityStarted(Activity activity) {
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, START);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityStarted: " + activityRecord);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, RESUME);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityResumed: " + activityRecord);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, PAUSE);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityPaused: " + activityRecord);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, STOP);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityStopped: " + activityRecord);
                }

                // Saving instance state has no status code, so nothing is written.
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    String classname = activity.getComponentName().getClassName();
                    int pid = android.os.Process.myPid();
                    int hashCode = activity.hashCode();
                    ActivityRecord activityRecord = new ActivityRecord(hashCode, pid, classname, DESTROY);
                    setActivityStatus(activityRecord);
                    Logger.log(TAG, "onActivityDestroyed: " + activityRecord);
                }

            });
            // Set only after registration returns, so a failed register call leaves later attempts
            // possible.
            mHasRegistered = true;
        } while (false);
    }

    /**
     * Writes one row per event through the resolver and URI prepared in the constructor; any
     * failure disables the provider path for the whole process.
     */
    public void setActivityStatus(ActivityRecord activityRecord) {
        do {
            if (!mInit) {
                break;
            }

            try {
                ContentValues contentValue = new ContentValues();
                // The query methods read columns 0 to 3 back as hash, pid, name and status, in
                // this order.
                contentValue.put("hashcode", activityRecord.hashCode);
                contentValue.put("pid", activityRecord.pid);
                contentValue.put("name", activityRecord.name);
                contentValue.put("status", activityRecord.status);
                mResolver.insert(mContentUri, contentValue);
            } catch (Exception e) {
                e.printStackTrace();
                mInit = false;
            }
        } while (false);

    }

    /**
     * 存在disable_life_cycle文件时禁用LifeCycle
     */
    public void checkDisableLifeCycle() {
        // The marker file is looked for in the app's data directory, the parent of the cache
        // directory; if it exists, tracking turns off for the rest of the process and this method
        // cannot turn it back on.
        do {
            if (!mInit) {
                break;
            }

            File parentFile = mContext.getCacheDir().getParentFile();
            File file = new File(parentFile, "disable_life_cycle");
            mInit = !file.exists();
        } while (false);
    }

    /**
     * Sends every log line from this package through LogUtil.
     */
    public static class Logger {
        public static void log(String tag, String msg) {
            LogUtil.log(tag, msg);
        }
    }
}
