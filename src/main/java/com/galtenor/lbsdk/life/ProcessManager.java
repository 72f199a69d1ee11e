/*
 * Creates a lebian/proc directory under the app's data directory when first used, and writes a
 * given pid into a file named by the caller, replacing any earlier contents of that file.
 */
package com.galtenor.lbsdk.life;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.galtenor.lbsdk.tools.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ProcessManager {
    private File directory = null;
    private static ProcessManager instance;

    private ProcessManager(Context context) {
        directory = new File(context.getApplicationInfo().dataDir + "/lebian/proc/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Only the first Context passed builds the instance; later ones are ignored.
     */
    public static ProcessManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessManager(context);
        }

        return instance;
    }

    /**
     * 记录pid到文件
     *
     * @param name
     * @param pid
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void recordPid(String name, int pid) {
        LogUtil.log("ProcessManager", "record: name:" + name + " pid:" + pid);
        File file = new File(directory, name);
        // The pid is written as a 4-byte big-endian int; the stream is closed automatically, and
        // any exception is swallowed, so callers get no failure signal.
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            dos.writeInt(pid);
        } catch (Exception e) {
        }
    }
}
