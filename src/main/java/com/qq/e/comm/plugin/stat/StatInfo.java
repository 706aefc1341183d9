/*
 * Carries a trace id through a fluent setter and renders it for StatTracer's log lines.
 */
package com.qq.e.comm.plugin.stat;

public class StatInfo {

    private String traceId;

    public StatInfo setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    @Override
    public String toString() {
        return "traceId " + traceId;
    }
}
