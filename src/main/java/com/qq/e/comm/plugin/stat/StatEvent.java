/*
 * An event id with optional params. Its text form is the id followed by the params' JSON, or
 * "null" if none were set.
 */
package com.qq.e.comm.plugin.stat;

public class StatEvent {

    private final int id;
    private StatParams params;

    public StatEvent(int id) {
        this.id = id;
    }

    public void setParams(StatParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return id + " params " + params;
    }
}
