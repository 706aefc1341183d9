package com.qq.e.comm.managers.status;

/**
 * Stand-in for the host SDK's status: the version of the SDK that loads the plug-in.
 */
public class SDKStatus {

    public static String getSDKVersion() {
        return "4.0";
    }
}
