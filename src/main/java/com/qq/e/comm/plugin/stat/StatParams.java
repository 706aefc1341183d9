/*
 * Holds string pairs and renders them as a JSON object.
 */
package com.qq.e.comm.plugin.stat;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatParams {

    /**
     * LinkedHashMap keeps put order in the JSON; a repeated key keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(params).toString();
    }
}
