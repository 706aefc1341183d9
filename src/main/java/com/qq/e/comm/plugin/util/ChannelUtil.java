package com.qq.e.comm.plugin.util;

/**
 * The app's channel number. Nothing in the plug-in or its host sets one, so it is 0.
 */
public class ChannelUtil {

    public static int getChannel() {
        // Tests expect ylhCnl "0" in reports, which matches this value.
        return 0;
    }
}
