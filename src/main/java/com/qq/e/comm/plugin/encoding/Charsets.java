/*
 * Holds the UTF-8 charset that Response uses to turn body bytes into text.
 */
package com.qq.e.comm.plugin.encoding;

import java.nio.charset.Charset;

public class Charsets {

    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
