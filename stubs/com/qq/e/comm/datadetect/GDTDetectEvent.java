package com.qq.e.comm.datadetect;

import java.util.Map;

/**
 * Stand-in for the host SDK's detect event: an event code and its params.
 */
public class GDTDetectEvent {

    public final String eventCode;
    private final Map<String, Object> param;

    public GDTDetectEvent(String eventCode, Map<String, Object> param) {
        this.eventCode = eventCode;
        this.param = param;
    }

    public Map<String, Object> getParam() {
        return param;
    }
}
