package com.qq.e.comm.plugin.util;

import android.provider.Settings;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;

public class DeviceIdUtil {

    /**
     * First is the device's ANDROID_ID; plain Android gives no second id, so second is null.
     */
    public static Pair<String, String> getIdPair() {
        // Needs GDTADManager initialised first; ANDROID_ID itself can be null.
        String androidId = Settings.Secure.getString(
                GDTADManager.getInstance().getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Pair<>(androidId, null);
    }
}
