package com.qq.e.comm.plugin.net.http;

/**
 * A POST whose body is JSON.
 */
public class PostRequest extends Request {

    /**
     * The body must already be encoded JSON; NetworkTask sets the Content-Type.
     */
    public PostRequest(String url, byte[] body) {
        super(url, "POST", body);
    }
}
