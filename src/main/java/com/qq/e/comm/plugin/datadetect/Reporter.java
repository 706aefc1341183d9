/*
 * Contract for anything that takes a detect event and reports it onward.
 */
package com.qq.e.comm.plugin.datadetect;

import com.qq.e.comm.datadetect.GDTDetectEvent;

public interface Reporter {

    void report(GDTDetectEvent detectEvent);
}
