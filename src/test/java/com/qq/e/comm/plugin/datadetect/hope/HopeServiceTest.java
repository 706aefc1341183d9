/*
 * Runs the judgement service against JudgeServer and records each callback as a line in a blocking
 * queue, so the test thread can wait for answers that may arrive on another thread. It checks the
 * data passed on for both judgements, that a non-zero answer becomes onError, and that an empty
 * identity is refused at once. It also checks that personal data stays out of logs and error
 * messages.
 */
package com.qq.e.comm.plugin.datadetect.hope;

import com.qq.e.comm.datadetect.HSI;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import judge.JudgeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HopeServiceTest {

    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    /**
     * volatile because onError may run on a thread other than the test's; the field is read after
     * the queue has handed over the error.
     */
    private volatile String errorMessage;
    private final HopeService service = new HopeService(new HSI.CallBack() {
        @Override
        public void onUserStatusResponse(String data) {
            answers.add("status " + data);
        }

        @Override
        public void onUserIdentificationResponse(String data) {
            answers.add("identification " + data);
        }

        @Override
        public void onError(int methodId, int errCode, String msg) {
            errorMessage = msg;
            answers.add("error " + methodId + " " + errCode);
        }
    });

    @Before
    public void setUp() throws Exception {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "app-7");
        JudgeServer.start();
    }

    private String answer() throws InterruptedException {
        // Waits up to 20 seconds; on timeout it returns null, which then fails assertEquals.
        return answers.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void judgeUserStatusHandsOnTheData() throws Exception {
        service.judgeUserStatus(Collections.singletonMap("scene", "login"));
        assertEquals("status {\"status\":1}", answer());
    }

    @Test
    public void judgeUserIdentificationHandsOnTheResult() throws Exception {
        service.judgeUserIdentification("张三", "11010519491231002X", null);
        assertEquals("identification {\"result\":1}", answer());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gdt_plugin")) {
            // The identity number must not appear in any gdt_plugin log line, and a failure
            // reports the offending line.
            assertFalse(item.msg, item.msg.contains("11010519491231002X"));
        }
    }

    @Test
    public void answerWithNonZeroCodeIsAnError() throws Exception {
        // Initialising again with an empty app id makes the call come back as onError with method
        // 1 and code 1003.
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "");
        service.judgeUserStatus(null);
        assertEquals("error 1 1003", answer());
    }

    @Test
    public void emptyIdentityIsRefusedWithoutRequest() throws Exception {
        service.judgeUserIdentification("张三", "", null);
        // A poll with no wait proves the refusal was delivered before judgeUserIdentification
        // returned.
        assertEquals("error 2 1002", answers.poll());
        // The error message must not echo the name.
        assertFalse(errorMessage, errorMessage.contains("张三"));
    }
}
