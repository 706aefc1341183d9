/*
 * Forwards detect events to GDTAction.logAction. The constructor first passes app id, version and
 * channel to a static method of GDTAction through reflection; report then wraps each event's
 * parameters as one JSON string with a fixed claim type.
 */
package com.qq.e.comm.plugin.datadetect.report;

import com.qq.e.comm.datadetect.GDTDetectEvent;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.datadetect.Reporter;
import com.qq.e.comm.plugin.stat.StatEvent;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.plugin.util.ChannelUtil;
import com.qq.e.comm.plugin.util.ParamsBuilder;
import com.qq.gdt.action.GDTAction;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class GdtActionReporter implements Reporter {

    public GdtActionReporter(GDTADManager manager) {
        try {
            final Method method = GDTAction.class.getDeclaredMethod("a", JSONObject.class);
            method.setAccessible(true);
            JSONObject cover = new JSONObject();
            cover.putOpt("ylhAppId", manager.getAppStatus().getAPPID());
            // Joins SDK and plugin versions with a dot, e.g. 4.1 and 100 give 4.1.100.
            cover.putOpt("ylhVersion", SDKStatus.getSDKVersion() + "." + manager.getPM().getPluginVersion());
            cover.putOpt("ylhCnl", String.valueOf(ChannelUtil.getChannel()));
            method.invoke(null, cover);
        } catch (Exception er) {
            StatEvent errorEvent = new StatEvent(9120009);
            StatParams params = new StatParams();
            params.put("ot", er.toString());
            errorEvent.setParams(params);
            StatTracer.report(errorEvent);
        }
    }


    @Override
    public void report(GDTDetectEvent detectEvent) {
        final Map<String, Object> param = detectEvent.getParam();
        // A null or empty map yields an empty JSON object, so gdt_params is at least {}.
        JSONObject gdtParams = param == null || param.size() <= 0 ? new JSONObject() : new JSONObject(param);
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("gdt_params", gdtParams.toString());
        builder.put("claim_type", 4);
        GDTAction.logAction(detectEvent.eventCode, builder.build());
    }
}
