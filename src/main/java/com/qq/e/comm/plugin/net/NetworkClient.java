/*
 * A process-wide singleton that wraps each request in a NetworkTask and hands it to a fixed pool
 * whose queue orders waiting tasks by priority.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests off the caller's thread on a worker pool, higher priority first.
 */
public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();
    /**
     * Two threads with an unbounded PriorityBlockingQueue, which needs its Runnables to be
     * Comparable. Tasks only wait in the queue once both threads are busy, and there compareTo
     * puts High ahead of Low.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void submit(Request request, NetworkTask.Priority priority, NetworkCallback callback) {
        executor.execute(new NetworkTask(request, priority, callback));
    }
}
