/*
 * Pairs a WebView with its JsBridge and routes the WebView's load events to a replaceable
 * WebViewCallback. The client is installed once, in the constructor, and reads the callback field
 * at each event, so setWebViewCallback affects later events without reinstalling anything.
 */
package com.qq.e.comm.plugin.web;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qq.e.comm.plugin.web.bridge.JsBridge;

/**
 * A WebView with its JsBridge; the WebView's load events go to the WebViewCallback.
 */
public class WebContainer {

    private final WebView webView;
    private final JsBridge jsBridge;
    /**
     * Starts as the no-op base class, so events that arrive before setWebViewCallback never meet a
     * null.
     */
    private WebViewCallback callback = new WebViewCallback();

    WebContainer(WebView webView, JsBridge jsBridge) {
        this.webView = webView;
        this.jsBridge = jsBridge;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                // Only this event passes the WebView on, because WebViewCallback's other two
                // methods do not take it.
                callback.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Destroys the WebView; the container cannot load anything afterwards.
     */
    public void release() {
        webView.destroy();
    }
}
