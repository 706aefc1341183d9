package com.qq.e.comm.managers;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the host SDK's manager: initWith is the host's start, and it answers the app's
 * status and the loaded plug-in's version.
 */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();
    private Context appContext;
    private String appId;
    private final AppStatus appStatus = new AppStatus();
    private final PM pm = new PM();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getAppContext() {
        return appContext;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public PM getPM() {
        return pm;
    }

    public class AppStatus {

        public String getAPPID() {
            return appId;
        }

        public String getAPPName() {
            return appContext.getPackageName();
        }

        public String getAPPVersion() {
            try {
                return appContext.getPackageManager().getPackageInfo(getAPPName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class PM {

        public int getPluginVersion() {
            // This stub always reports 1300, whichever plug-in is loaded; the real manager reports
            // the loaded plug-in's version.
            return 1300;
        }
    }
}
