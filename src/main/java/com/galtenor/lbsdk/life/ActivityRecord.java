/*
 * A plain mutable holder for one activity's identity, its hash code plus its process id, and its
 * latest lifecycle status, stored as one row by the lifecycle provider.
 */
package com.galtenor.lbsdk.life;

/**
 * 一个 Activity 的最新生命周期状态 (LifeCycleHelper.CREATE ... DESTROY)
 */
public class ActivityRecord {
    /**
     * Identifies the activity only together with pid.
     */
    public int hashCode;
    public int pid;
    public String name;
    public int status;

    public ActivityRecord() {
    }

    public ActivityRecord(int hashCode, int pid, String name, int status) {
        this.hashCode = hashCode;
        this.pid = pid;
        this.name = name;
        this.status = status;
    }

    @Override
    public String toString() {
        return "ActivityRecord{hashCode=" + hashCode + ", pid=" + pid + ", name=" + name + ", status=" + status + "}";
    }
}
