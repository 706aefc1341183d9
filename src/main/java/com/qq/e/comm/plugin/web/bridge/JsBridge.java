/*
 * invoke is called from page JavaScript on a thread other than the main one. It looks up a
 * registered service, runs it on the main thread, blocks until the service returns, then turns the
 * data into a string.
 */
package com.qq.e.comm.plugin.web.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.qq.e.comm.plugin.util.LogUtil;
import com.qq.e.comm.plugin.web.service.BaseVideoService;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 * The page's way in: invoke hands an action and its params to the service registered under that
 * name, on the main thread, and returns the result's data as text.
 */
public class JsBridge {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View view;
    /**
     * A concurrent map, because registration and lookup can run on different threads; a second
     * registration under one name replaces the first.
     */
    private final Map<String, BaseVideoService> services = new ConcurrentHashMap<>();

    public JsBridge(View view) {
        this.view = view;
    }

    public void registerService(String name, BaseVideoService service) {
        services.put(name, service);
    }

    @JavascriptInterface
    public String invoke(String service, final String action, final String params) {
        final BaseVideoService target = services.get(service);
        // An unknown service name returns null without touching the main thread.
        if (target == null) {
            return null;
        }
        FutureTask<Object> task = new FutureTask<>(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Null or empty params become an empty JSON object. Malformed JSON throws inside
                // the task and ends as a logged null.
                JSONObject args = new JSONObject(TextUtils.isEmpty(params) ? "{}" : params);
                return target.handle(view, action, args).getData();
            }
        });
        // Running the task directly on the main thread avoids posting to the same looper and then
        // blocking it while waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        try {
            // Blocks until the main thread has run the task; a service exception arrives wrapped
            // in ExecutionException and is caught below.
            Object data = task.get();
            return data == null ? null : data.toString();
        } catch (Exception e) {
            LogUtil.log("bridge invoke " + service + "." + action + " error: " + e);
            return null;
        }
    }
}
