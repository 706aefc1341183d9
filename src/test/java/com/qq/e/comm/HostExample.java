/*
 * Runs as a Robolectric test that drives three flows in turn and prints what they produce instead
 * of asserting anything. It reads data-detect events back from the GDTAction log tag, collects
 * judgement answers through callbacks, and drives the ad overlay through its WebView shadow and
 * bridge. The manager is initialised first with the application and an app id.
 */
package com.qq.e.comm;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.qq.e.comm.datadetect.GDTDetectEvent;
import com.qq.e.comm.datadetect.HSI;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.datadetect.DetectReporter;
import com.qq.e.comm.plugin.datadetect.hope.HopeService;
import com.qq.e.comm.plugin.gdtnativead.container.AdContainerView;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.bridge.JsBridge;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import judge.JudgeServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host: starts the SDK stand-in, then runs each of the plug-in's three parts once and
 * prints what comes back. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().initWith(app, "example-app");

        System.out.println("== data-detect reporting");
        // init comes before the reports; DetectReporterTest shows that reports made before init
        // never reach the GDTAction log.
        DetectReporter.getInstance().init();
        DetectReporter.getInstance().report(new GDTDetectEvent("app_start", Collections.<String, Object>singletonMap("scene", "launch")));
        // A null param map is accepted; DetectReporterTest expects it to be logged as empty
        // gdt_params.
        DetectReporter.getInstance().report(new GDTDetectEvent("page_view", null));
        // Reads the entries logged under the GDTAction tag, which is where DetectReporterTest
        // finds the reporter's output.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            System.out.println(item.msg);
        }

        System.out.println("== judgements");
        // Started before the first judgement, as HopeServiceTest does in its setUp.
        JudgeServer.start();
        // Counts only status and identification answers, since onError does not count down. If
        // fewer than three answers come, the wait below runs to its timeout.
        final CountDownLatch answers = new CountDownLatch(3);
        HopeService hope = new HopeService(new HSI.CallBack() {
            @Override
            public void onUserStatusResponse(String data) {
                System.out.println("status: " + data);
                answers.countDown();
            }

            @Override
            public void onUserIdentificationResponse(String data) {
                System.out.println("identification: " + data);
                answers.countDown();
            }

            @Override
            public void onError(int methodId, int errCode, String msg) {
                System.out.println("error " + methodId + " " + errCode + " " + msg);
            }
        });
        hope.judgeUserStatus(Collections.singletonMap("scene", "login"));
        hope.judgeUserIdentification("张三", "11010519491231002X", null);
        hope.judgeUserIdentification("张三", "110105194912310021", null);
        hope.judgeUserIdentification("", "11010519491231002X", null);
        // The boolean result of await is ignored, so a timeout moves on to the overlay section
        // instead of failing.
        answers.await(20, TimeUnit.SECONDS);

        System.out.println("== ad overlay");
        // AdContainerViewTest shows getJsonParams returning the video object as it stands.
        BaseAdInfo adInfo = new BaseAdInfo(new JSONObject(
                "{\"url\":\"https://example.com/ad.html\",\"title\":\"New game\",\"video\":{\"vid\":\"v1\",\"duration\":15}}"));
        final AdContainerView container = new AdContainerView(app, adInfo);
        container.setListener(new AdContainerView.Listener() {
            @Override
            public void onAdClick(View view, String clickTraceParam) {
                System.out.println("listener: click " + clickTraceParam + " on " + view.getClass().getSimpleName());
            }

            @Override
            public void onAdClose() {
                System.out.println("listener: close");
                // Closing the container from the listener matters because AdContainerViewTest
                // shows onVideoClick also firing a close.
                container.onClose();
            }
        });
        // The WebView is the container's first child; AdContainerViewTest finds the fallback at
        // the second.
        WebView webView = (WebView) container.getChildAt(0);
        System.out.println("page loading: " + shadowOf(webView).getLastLoadedUrl());
        // Simulates the page finishing its load, as the overlay test also does before calling
        // show.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, adInfo.getUrl());
        container.show();
        System.out.println("web overlay visible: " + (webView.getVisibility() == View.VISIBLE));
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        System.out.println("page gets params: " + bridge.invoke("videoService", "getJsonParams", "{}"));
        bridge.invoke("videoService", "onVideoClick", "{\"clickTraceParam\":\"trace-1\",\"accurateClick\":1}");
        // A null params string is allowed, because JsBridge treats it as an empty object.
        System.out.println("page gets video info: " + bridge.invoke("videoService", "fetchVideoInfo", null));
        // Advances the main looper 700 ms so the close started from the listener completes;
        // AdContainerViewTest waits the same time before finding the WebView invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        System.out.println("web overlay visible after close: " + (webView.getVisibility() == View.VISIBLE));
        container.destroy();
        System.out.println("destroyed");
    }
}
