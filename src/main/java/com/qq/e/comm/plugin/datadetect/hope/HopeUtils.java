/*
 * Trace id and statistics helpers for the detection calls; methodId 1 picks the first event code
 * of each pair, any other value the second.
 */
package com.qq.e.comm.plugin.datadetect.hope;

import android.text.TextUtils;
import android.util.Pair;

import com.qq.e.comm.plugin.stat.StatInfo;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.plugin.util.DeviceIdUtil;
import com.qq.e.comm.util.Md5Util;

public class HopeUtils {

    /**
     * Hashes the first device id, or an empty string when it is missing, joined with the current
     * milliseconds, so two calls in the same millisecond give the same id.
     */
    public static String generateTraceId() {
        final Pair<String, String> idPair = DeviceIdUtil.getIdPair();
        String base = "";
        if (idPair != null && !TextUtils.isEmpty(idPair.first)) {
            base = idPair.first;
        }
        return Md5Util.encode(base + System.currentTimeMillis());
    }

    public static void reportStart(int methodId, String traceId) {
        StatTracer.reportEvent(methodId == 1 ? 1410001 : 1410004, new StatInfo().setTraceId(traceId));
    }

    public static void reportFailure(int methodId, String traceId, int stage) {
        StatTracer.reportError(methodId == 1 ? 1410003 : 1410006, new StatInfo().setTraceId(traceId), stage);
    }

    public static void reportSuccess(int methodId, String traceId, int status) {
        StatTracer.reportEvent(methodId == 1 ? 1410002 : 1410005, new StatInfo().setTraceId(traceId), status);
    }
}
