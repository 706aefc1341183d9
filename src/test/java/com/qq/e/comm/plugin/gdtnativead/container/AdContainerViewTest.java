/*
 * Drives AdContainerView through Robolectric's WebView shadow, calling the WebViewClient and the
 * JsBridge directly in place of a page, and records listener calls as strings. The tests cover a
 * finished page that shows and then hides after close, the bridge's three video actions, and the
 * fallback to the native view after a load error.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.bridge.JsBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {

    private final List<String> events = new ArrayList<>();
    private AdContainerView container;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        container = new AdContainerView(RuntimeEnvironment.getApplication(), new BaseAdInfo(new JSONObject(
                "{\"url\":\"https://ad.test/page\",\"title\":\"Ad title\",\"video\":{\"vid\":\"v9\"}}")));
        container.setListener(new AdContainerView.Listener() {
            @Override
            public void onAdClick(View view, String clickTraceParam) {
                // Marks clicks whose view is the WebView, so bridge clicks can be told apart from
                // fallback clicks.
                events.add("click " + clickTraceParam + (view == webView ? " on web" : ""));
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        });
        // Child 0 is the WebView; failedPageFallsBackUntilClosed finds the fallback at child 1.
        webView = (WebView) container.getChildAt(0);
    }

    @Test
    public void readyPageShowsAndFadesOutOnClose() {
        ShadowWebView page = shadowOf(webView);
        assertEquals("https://ad.test/page", page.getLastLoadedUrl());
        // The page is already loading after construction but stays invisible until show.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        page.getWebViewClient().onPageFinished(webView, "https://ad.test/page");
        container.show();
        assertEquals(View.VISIBLE, webView.getVisibility());
        container.onClose();
        // Advances the main looper 700 ms so the delayed hide finishes; alpha is back at 1
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(1, webView.getAlpha(), 0);
    }

    @Test
    public void pageTalksThroughTheVideoService() {
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        // This one call produces both a click carrying the trace param and a close, as the events
        // asserted below show.
        bridge.invoke("videoService", "onVideoClick", "{\"clickTraceParam\":\"t1\"}");
        // An empty params string is accepted and treated as an empty object.
        assertEquals("{\"vid\":\"v9\"}", bridge.invoke("videoService", "getJsonParams", ""));
        // JsBridge passes a null result through as null, not as the text "null".
        assertNull(bridge.invoke("videoService", "fetchVideoInfo", null));
        assertEquals("[click t1 on web, close]", events.toString());
    }

    @Test
    public void failedPageFallsBackUntilClosed() {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://ad.test/page");
        // An error after onPageFinished still makes show choose the fallback.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "https://ad.test/page");
        container.show();
        ViewGroup fallback = (ViewGroup) container.getChildAt(1);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());
        // Child 0 is the title and child 1 the close button, following FallbackView's add order.
        fallback.getChildAt(0).performClick();
        fallback.getChildAt(1).performClick();
        assertEquals("[click null, close]", events.toString());
        // onClose removes the fallback, leaving the WebView as the only child.
        container.onClose();
        assertEquals(1, container.getChildCount());
        assertNull(fallback.getParent());
    }
}
