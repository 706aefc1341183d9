package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the separate action-reporting SDK. Actions are written to the log with the cover
 * fields; their upload to an ad server is not rebuilt.
 */
public class GDTAction {

    private static JSONObject cover = new JSONObject();

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.i("GDTAction", "logAction " + actionType + " " + actionParam + " cover " + cover);
    }

    private static void a(JSONObject coverFields) {
        cover = coverFields;
    }
}
