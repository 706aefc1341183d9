package com.qq.e.comm.util;

import android.util.Log;

/**
 * Stand-in for the host SDK's logger.
 */
public class GDTLogger {

    public static void w(String msg, Throwable e) {
        Log.w("GDTLogger", msg, e);
    }
}
