/*
 * Receives a task's outcome on the pool thread: either the request with its response, or the
 * exception.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

public interface NetworkCallback {

    void onResponse(Request request, Response response);

    void onException(Exception e);
}
