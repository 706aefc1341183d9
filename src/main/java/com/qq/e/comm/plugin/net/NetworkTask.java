/*
 * Performs one HTTP request with HttpURLConnection on a pool thread and reports to the callback
 * once, with either onResponse or onException. compareTo supplies the order among queued tasks.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request and hands its response, or what was thrown, to the callback. Tasks of a higher
 * priority order first.
 */
public class NetworkTask implements Runnable, Comparable<NetworkTask> {

    /**
     * Declared in ascending order, so comparing ordinals ranks High above Normal above Low.
     */
    public enum Priority {
        Low, Normal, High
    }

    private final Request request;
    private final Priority priority;
    private final NetworkCallback callback;

    NetworkTask(Request request, Priority priority, NetworkCallback callback) {
        this.request = request;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            Response response;
            // Only the connection setup, the body write and the status read sit inside this try,
            // so an exception thrown by onResponse is not reported again as onException.
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setRequestMethod(request.getMethod());
                // A null body opens no output stream, and the request goes straight to reading the
                // status.
                if (request.getBody() != null) {
                    connection.setDoOutput(true);
                    // The JSON content type is set for any body, whatever the request method.
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getBody());
                    }
                }
                // The Response constructor reads the status code, which waits for the server's
                // answer.
                response = new Response(connection);
            } catch (Exception e) {
                callback.onException(e);
                return;
            }
            callback.onResponse(request, response);
        } finally {
            // Disconnects only after onResponse returns, so any reading of the body has to happen
            // inside the callback.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public int compareTo(NetworkTask other) {
        // The operands are reversed so higher priority sorts first. Example: this task High, other
        // Low gives Low.compareTo(High), which is negative, so this task goes to the head.
        return other.priority.compareTo(priority);
    }
}
