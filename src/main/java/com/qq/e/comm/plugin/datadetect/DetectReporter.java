/*
 * Process-wide reporter that, once init has run, hands each detect event to a GdtActionReporter
 * built from the GDTADManager singleton; until then report drops events.
 */
package com.qq.e.comm.plugin.datadetect;

import com.qq.e.comm.datadetect.DDI;
import com.qq.e.comm.datadetect.GDTDetectEvent;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.datadetect.report.GdtActionReporter;

public class DetectReporter implements DDI {

    /**
     * Guarded by the lock on this, so only the first init call builds the reporter and later calls
     * return at once.
     */
    private boolean hasInit = false;
    private Reporter reporter;


    private DetectReporter() {
    }

    private static class SingletonHolder {

        static final DetectReporter INSTANCE = new DetectReporter();

    }

    public static DetectReporter getInstance() {
        return DetectReporter.SingletonHolder.INSTANCE;
    }


    @Override
    public void init() {
        synchronized (this) {
            if (hasInit) {
                return;
            }
            hasInit = true;
        }
        this.reporter = new GdtActionReporter(GDTADManager.getInstance());
    }

    @Override
    public void report(GDTDetectEvent detectEvent) {
        if (reporter != null) {
            reporter.report(detectEvent);
        }
    }
}
