/*
 * Writes debug messages under one fixed tag, which HopeServiceTest filters on.
 */
package com.qq.e.comm.plugin.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "gdt_plugin";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
