/*
 * An immutable holder of URL, HTTP method and optional body that NetworkTask reads; a null body
 * sends nothing.
 */
package com.qq.e.comm.plugin.net.http;

public class Request {

    private final String url;
    private final String method;
    private final byte[] body;

    public Request(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getBody() {
        return body;
    }
}
