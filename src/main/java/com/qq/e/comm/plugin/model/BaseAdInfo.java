package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

/**
 * The ad's data, read from its JSON.
 */
public class BaseAdInfo {

    private final JSONObject data;

    public BaseAdInfo(JSONObject data) {
        this.data = data;
    }

    /**
     * The overlay page.
     */
    public String getUrl() {
        // optString gives "" for a missing key, never null; getVideo gives null instead.
        return data.optString("url");
    }

    public String getTitle() {
        return data.optString("title");
    }

    public JSONObject getVideo() {
        return data.optJSONObject("video");
    }
}
