/*
 * Creates a WebContainer by making a JavaScript-enabled WebView and exposing a JsBridge to its
 * pages under the name JsBridge.
 */
package com.qq.e.comm.plugin.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.bridge.JsBridge;

public class WebContainerBuilder {

    private final Context context;

    public WebContainerBuilder(Context context, BaseAdInfo adInfo) {
        this.context = context;
    }

    /**
     * Throws where no WebView can be made.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebContainer build() {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge(webView);
        // Pages reach the bridge as window.JsBridge and can call only its @JavascriptInterface
        // methods, such as invoke. The bridge holds this same WebView as its view.
        webView.addJavascriptInterface(jsBridge, "JsBridge");
        return new WebContainer(webView, jsBridge);
    }
}
