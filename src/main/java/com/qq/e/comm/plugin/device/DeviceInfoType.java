/*
 * Lists device identifiers the plug-in can read. Each constant carries a Collector that fetches
 * its value from a Context only when asked, and callers take it through getCollector and call
 * getValue themselves.
 */
package com.qq.e.comm.plugin.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public enum DeviceInfoType {

    IMEI(new Collector() {
        /**
         * Null without READ_PHONE_STATE, or where the system keeps the IMEI from the app.
         */
        @Override
        public String getValue(Context context) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            try {
                // The SecurityException catch covers platforms where getDeviceId throws even
                // though the permission check passed.
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                return null;
            }
        }
    });

    public interface Collector {

        String getValue(Context context);
    }

    /**
     * Set once per constant, and shared by every caller because enum constants are single
     * instances.
     */
    private final Collector collector;

    DeviceInfoType(Collector collector) {
        this.collector = collector;
    }

    public Collector getCollector() {
        return collector;
    }
}
