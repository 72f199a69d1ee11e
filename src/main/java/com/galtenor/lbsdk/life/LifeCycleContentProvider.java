/*
 * Keeps an in-memory, ordered list of activity lifecycle records that callers write through insert
 * and read back through query. insert keeps the list ordered so that the most recently created,
 * started or resumed activity sits last, and delete drops whole processes by pid. query picks one
 * of three cursors from the last path segment of the URI, and for the lbmain cursor statusOf walks
 * the list so that later entries win. The three data methods are synchronized on the provider, so
 * a write and a read never interleave. The list and flag live only in memory and start empty
 * whenever the provider is created.
 */
package com.galtenor.lbsdk.life;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保存各进程 Activity 生命周期记录的 provider, 供 LifeCycleHelper 跨进程查询.
 * content://authority/item   : 每个 Activity 一行 [hashcode, pid, name, status], 越靠后越在上面
 * content://authority/first  : 一行 [first], 1 表示第一个 Activity 已创建
 * content://authority/lbmain : 一行 [nextchapter, prompt, assist], 对应 Activity 的状态, 0 表示没有
 */
public class LifeCycleContentProvider extends ContentProvider {

    private final List<ActivityRecord> records = new ArrayList<>();
    /**
     * Set by the first CREATE insert and never cleared afterwards, not even by delete.
     */
    private boolean firstCreated = false;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String module = uri.getLastPathSegment();
        if (LifeCycleHelper.MODULE_ITEM.equals(module)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"hashcode", "pid", "name", "status"});
            for (ActivityRecord r : records) {
                cursor.addRow(new Object[]{r.hashCode, r.pid, r.name, r.status});
            }
            return cursor;
        }
        if (LifeCycleHelper.MODULE_FIRST.equals(module)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"first"});
            cursor.addRow(new Object[]{firstCreated ? 1 : 0});
            return cursor;
        }
        if (LifeCycleHelper.MODULE_LBMAIN.equals(module)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"nextchapter", "prompt", "assist"});
            // The prompt column reports the higher status of the two prompt activity names, and
            // any activity with no record contributes 0.
            cursor.addRow(new Object[]{statusOf("com.galtenor.open.NextChapter"),
                    Math.max(statusOf("com.galtenor.open.PromptActivity"), statusOf("com.galtenor.open.NewPromptActivity")),
                    statusOf("com.galtenor.open.AssistActivity")});
            return cursor;
        }
        // Any other segment yields null rather than an empty cursor.
        return null;
    }

    /**
     * 最上面的名字含 name 的 Activity 的状态, 没有时为 0
     */
    private int statusOf(String name) {
        int status = 0;
        for (ActivityRecord r : records) {
            // This is a substring match, so any longer name containing the target also counts, and
            // the loop keeps going so that the last, topmost match wins.
            if (r.name != null && r.name.contains(name)) {
                status = r.status;
            }
        }
        return status;
    }

    /**
     * 记录一个 Activity 的新状态: 创建/启动/恢复时移到最上面, 暂停/停止时原位更新, 销毁时移除
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // getAsInteger gives null for an absent key, and unboxing that into the int constructor
        // parameters throws, so hashcode, pid and status must all be present.
        ActivityRecord record = new ActivityRecord(values.getAsInteger("hashcode"), values.getAsInteger("pid"),
                values.getAsString("name"), values.getAsInteger("status"));
        int index = -1;
        for (int i = 0; i < records.size(); i++) {
            ActivityRecord r = records.get(i);
            // A record is matched by hash code and pid together, since equal hash codes can occur
            // in different processes.
            if (r.hashCode == record.hashCode && r.pid == record.pid) {
                index = i;
                break;
            }
        }
        if (record.status == LifeCycleHelper.CREATE) {
            firstCreated = true;
        }
        // A status not above RESUME, or DESTROY, first removes any existing entry; every such
        // status except DESTROY then re-appends the record, so the end of the list holds the
        // newest one.
        if (record.status == LifeCycleHelper.DESTROY || record.status <= LifeCycleHelper.RESUME) {
            if (index >= 0) {
                records.remove(index);
            }
            if (record.status != LifeCycleHelper.DESTROY) {
                records.add(record);
            }
        } else if (index >= 0) {
            records.set(index, record);
        } else {
            // An unseen activity that reports a later status is appended anyway, so it also lands
            // on top.
            records.add(record);
        }
        // The given URI is returned unchanged; no row URI is built.
        return uri;
    }

    /**
     * selectionArgs 为进程 pid, 删除这些进程的记录
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        if (selectionArgs == null) {
            return count;
        }
        for (String pid : selectionArgs) {
            Iterator<ActivityRecord> it = records.iterator();
            while (it.hasNext()) {
                // Pids are compared as decimal strings, so an argument with spaces or leading
                // zeros matches no record.
                if (String.valueOf(it.next().pid).equals(pid)) {
                    it.remove();
                    // count totals the removed records across all the given pids.
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed here and 0 is always returned.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
