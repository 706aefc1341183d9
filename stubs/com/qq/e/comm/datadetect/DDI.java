package com.qq.e.comm.datadetect;

/**
 * Stand-in for the host SDK's data-detect interface, which the plug-in implements.
 */
public interface DDI {

    void init();

    void report(GDTDetectEvent detectEvent);
}
