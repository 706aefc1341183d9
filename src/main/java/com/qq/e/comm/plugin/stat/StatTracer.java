/*
 * Static entry points that format an event or an id with trace info, status or stage into one
 * debug line through LogUtil.
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.util.LogUtil;

/**
 * No stat server is named, so each event ends in the log.
 */
public class StatTracer {

    public static void report(StatEvent event) {
        LogUtil.log("stat event " + event);
    }

    public static void reportEvent(int id, StatInfo info) {
        LogUtil.log("stat event " + id + " " + info);
    }

    public static void reportEvent(int id, StatInfo info, int status) {
        LogUtil.log("stat event " + id + " " + info + " status " + status);
    }

    /**
     * Same format as reportEvent, but tagged "stat error" and carrying the failing stage.
     */
    public static void reportError(int id, StatInfo info, int stage) {
        LogUtil.log("stat error " + id + " " + info + " stage " + stage);
    }
}
