package com.qq.e.comm.plugin.gdtnativead.container;

import com.qq.e.comm.plugin.model.BaseAdInfo;

import org.json.JSONObject;

/**
 * Loads the ad's page into its container and is ready once the page has finished.
 */
class InfoPresenter implements AdPresenter {

    /**
     * The ad that the latest presenter presents; its video fields answer the page.
     */
    private static volatile BaseAdInfo presented;
    private final BaseAdInfo adInfo;
    private volatile boolean ready;

    InfoPresenter(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // Overwrites the shared ad, so a later presenter changes what getVideoParams returns for
        // every page.
        presented = adInfo;
    }

    static String getVideoParams() {
        JSONObject video = presented == null ? null : presented.getVideo();
        // No ad or no video gives "{}", so the page always gets a JSON object.
        return video == null ? "{}" : video.toString();
    }

    @Override
    public void attachContainer(AdContainer container) {
        container.loadUrl(adInfo.getUrl());
    }

    @Override
    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void onPageFinished() {
        ready = true;
    }

    @Override
    public void onLoadError(String url) {
        // Clears readiness even after onPageFinished, so a page that failed to load is not shown.
        ready = false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void destroy() {
    }
}
