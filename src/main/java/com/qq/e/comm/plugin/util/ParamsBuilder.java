/*
 * A fluent JSONObject builder that logs a value JSONObject rejects and skips it instead of
 * throwing.
 */
package com.qq.e.comm.plugin.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder {

    private final JSONObject params = new JSONObject();

    public ParamsBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtil.log("params put error: " + e);
        }
        return this;
    }

    public JSONObject build() {
        // Returns the live object, so later put calls still change it.
        return params;
    }
}
