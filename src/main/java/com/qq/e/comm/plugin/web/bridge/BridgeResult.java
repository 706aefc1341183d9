/*
 * An immutable wrapper for a service's answer; JsBridge returns the data's toString, or null.
 */
package com.qq.e.comm.plugin.web.bridge;

public class BridgeResult<T> {

    private final T data;

    public BridgeResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
