package com.qq.e.comm.plugin.util;

/**
 * The channel number that the host sets; 0 until then.
 */
public class ChannelUtil {

    private static volatile int channel;

    public static int getChannel() {
        return channel;
    }

    public static void setChannel(int channel) {
        ChannelUtil.channel = channel;
    }
}
