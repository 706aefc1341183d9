/*
 * Checks that the data-detect reporter drops events reported before init. After init, it must log
 * each event to the GDTAction tag with its params as JSON text, a claim type and a shared cover.
 */
package com.qq.e.comm.plugin.datadetect;

import com.qq.e.comm.datadetect.GDTDetectEvent;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetectReporterTest {

    @Test
    public void reportsReachGdtActionOnlyAfterInit() {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "app-7");
        DetectReporter reporter = DetectReporter.getInstance();
        reporter.report(new GDTDetectEvent("early", null));
        // Nothing reaches the log before init, and the early event is not queued for later either:
        // only two entries appear afterwards.
        assertTrue(ShadowLog.getLogsForTag("GDTAction").isEmpty());

        reporter.init();
        reporter.report(new GDTDetectEvent("login", Collections.<String, Object>singletonMap("uid", 42)));
        reporter.report(new GDTDetectEvent("logout", null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GDTAction");
        assertEquals(2, logs.size());
        // The cover carries the app id given to initWith and a channel of 0.
        String cover = " cover {\"ylhAppId\":\"app-7\",\"ylhVersion\":\"4.0.1300\",\"ylhCnl\":\"0\"}";
        // gdt_params holds the map as escaped JSON text, not a nested object; the null map of the
        // next event becomes "{}".
        assertEquals("logAction login {\"gdt_params\":\"{\\\"uid\\\":42}\",\"claim_type\":4}" + cover, logs.get(0).msg);
        assertEquals("logAction logout {\"gdt_params\":\"{}\",\"claim_type\":4}" + cover, logs.get(1).msg);
    }
}
