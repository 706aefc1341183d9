/*
 * Wraps an open connection. It captures the status code when constructed and reads the body as
 * UTF-8 text on demand from the matching stream.
 */
package com.qq.e.comm.plugin.net.http;

import com.qq.e.comm.plugin.encoding.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class Response {

    private final HttpURLConnection connection;
    private final int statusCode;

    public Response(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        this.statusCode = connection.getResponseCode();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStringContent() throws IOException {
        // A status of 400 or above reads the error stream, where HttpURLConnection puts the body
        // of a failed response; getInputStream would throw instead.
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getErrorStream can return null when there is no body, and that case gives an empty
        // string.
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return new String(out.toByteArray(), Charsets.DEFAULT);
    }
}
