/*
 * Builds the JSON body for the detection requests. The constructor fills app, SDK, OS, model and
 * device id fields plus a fresh uuid and millisecond timestamp, callers then add their own keys,
 * and toString gives the text that is posted. A JSONException stops filling at the failing key and
 * is only logged, so the object may hold fewer fields.
 */
package com.qq.e.comm.plugin.datadetect.hope;

import android.os.Build;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.device.DeviceInfoType;
import com.qq.e.comm.plugin.util.DeviceIdUtil;
import com.qq.e.comm.util.GDTLogger;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送数据需要的基础字段
 */
class HopeParams {
    private final JSONObject params = new JSONObject();

    HopeParams() {
        try {
            params.put("app_id", GDTADManager.getInstance().getAppStatus().getAPPID());
            params.put("pkg", GDTADManager.getInstance().getAppStatus().getAPPName());
            params.put("av", GDTADManager.getInstance().getAppStatus().getAPPVersion());
            params.put("sv", SDKStatus.getSDKVersion());
            params.put("plv", String.valueOf(GDTADManager.getInstance().getPM().getPluginVersion()));
            params.put("ov", String.valueOf(Build.VERSION.RELEASE));
            params.put("al", String.valueOf(Build.VERSION.SDK_INT));
            params.put("os", "2");
            // muid is whatever the IMEI collector returns for the app context.
            params.put("muid", DeviceInfoType.IMEI.getCollector().getValue(GDTADManager.getInstance().getAppContext()));
            params.put("md", Build.MODEL);
            params.put("pl", Build.FINGERPRINT);
            params.put("mn", Build.PRODUCT);
            Pair<String, String> idPair = DeviceIdUtil.getIdPair();
            params.put("td", idPair.first);
            params.put("od", idPair.second);
            // uuid and ts are taken per instance, so each request gets its own values.
            params.put("uuid", UUID.randomUUID().toString());
            params.put("ts", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            GDTLogger.w("Hope init params json error", e);
        }
    }

    /**
     * Puts a string field, overwriting a base field that has the same key.
     */
    void putParam(String key, String value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            GDTLogger.w("Hope add params json error", e);
        }
    }

    /**
     * A null map adds nothing; otherwise its entries are nested under one ext key, replacing any
     * earlier ext object.
     */
    void putExtraParams(Map<String, String> extraParam) {
        if (extraParam == null) {
            return;
        }
        try {
            JSONObject extParams = new JSONObject(extraParam);
            params.put("ext", extParams);
        } catch (JSONException e) {
            GDTLogger.w("Hope add params json error", e);
        }
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
