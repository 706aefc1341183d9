/*
 * The base type WebContainer forwards load events to; its default instance ignores them until
 * setWebViewCallback replaces it.
 */
package com.qq.e.comm.plugin.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * The page's load events, which do nothing until overridden.
 */
public class WebViewCallback {

    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public void onPageFinished(String url) {
    }
}
