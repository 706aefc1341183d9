/*
 * An abstract dispatcher from bridge action names to three handlers; subclasses supply the
 * handlers and use the ad info given at construction.
 */
package com.qq.e.comm.plugin.web.service;

import android.view.View;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.bridge.BridgeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's video service: each action calls the method of the same name.
 */
public abstract class BaseVideoService {

    protected final BaseAdInfo adInfo;

    public BaseVideoService(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public BridgeResult<?> handle(View view, String action, JSONObject params) throws JSONException {
        // A switch on a String throws NullPointerException when the action is null.
        switch (action) {
            case "fetchVideoInfo":
                return fetchVideoInfo();
            case "onVideoClick":
                // Missing fields fall back to an empty clickTraceParam and an accurateClick of 0.
                onVideoClick(view, params.optString("clickTraceParam"), params.optLong("accurateClick"));
                // A click has no reply, so the bridge returns null to the page.
                return new BridgeResult<>(null);
            case "getJsonParams":
                return new BridgeResult<>(getJsonParams(view));
            default:
                // JsBridge logs this exception and returns null to the page.
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    protected abstract BridgeResult<String> fetchVideoInfo();

    protected abstract void onVideoClick(View view, String clickTraceParam, long accurateClick);

    protected abstract JSONObject getJsonParams(View view) throws JSONException;
}
