/*
 * Video service for the JS bridge that turns page calls into listener calls: a video-info fetch
 * calls onAdClose and returns an empty result, a video click becomes an ad click, and params come
 * from InfoPresenter.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.view.View;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.bridge.BridgeResult;
import com.qq.e.comm.plugin.web.service.BaseVideoService;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoServiceProxy extends BaseVideoService {
    private final AdContainerView.Listener listener;

    public VideoServiceProxy(BaseAdInfo info, AdContainerView.Listener listener) {
        super(info);
        this.listener = listener;
    }

    @Override
    protected BridgeResult<String> fetchVideoInfo() {
        listener.onAdClose();
        return new BridgeResult<>(null);
    }

    @Override
    protected void onVideoClick(View view, String clickTraceParam, long accurateClick) {
        listener.onAdClick(view, clickTraceParam);
    }

    @Override
    protected JSONObject getJsonParams(View view) throws JSONException {
        return new JSONObject(InfoPresenter.getVideoParams());
    }
}
