/*
 * Sends the two detection requests and reports their outcome. judgeUserStatus posts the base
 * HopeParams plus extras, and judgeUserIdentification also adds name and id card and refuses empty
 * ones; both take a trace id, report a start statistic and submit a high-priority POST. Each reply
 * goes through parseResponse, which checks HTTP status, the code field and the data field.
 * Failures go to onError, which records a failure statistic and tells the callback, while a
 * non-empty data string is reported as success and passed to the callback.
 */
package com.qq.e.comm.plugin.datadetect.hope;

import android.text.TextUtils;

import com.qq.e.comm.datadetect.HSI;
import com.qq.e.comm.plugin.encoding.Charsets;
import com.qq.e.comm.plugin.net.NetworkCallback;
import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.NetworkTask;
import com.qq.e.comm.plugin.net.http.PostRequest;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;
import com.qq.e.comm.plugin.util.LogUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hope 数据交互入口
 * 1、判断用户状态
 * 2、判断用户身份信息
 */
public class HopeService implements HSI {

    private static final String USER_STATUS_URL = "https://sdk.e.qq.com/open/v1.1/judge/device_status";
    private static final String USER_IDENTIFICATION_URL = "https://sdk.e.qq.com/open/v1.1/judge/id_card";

    /**
     * 服务端返回的 JSON 格式数据
     */
    private static final String RESPONSE_CODE = "code";
    private static final String RESPONSE_MESSAGE = "message";
    private static final String RESPONSE_DATA = "data";
    private static final String RESPONSE_IDENTIFICATION_RESULT_CODE = "result";


    /**
     * Set once in the constructor; when null, results and errors are only recorded as statistics.
     */
    private CallBack callBack;

    public HopeService(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public HSI addCallback(CallBack callBack) {
        return this;
    }

    @Override
    public HSI removeCallback(CallBack callBack) {
        return this;
    }

    /**
     * 采集设备状态信息
     */
    @Override
    public void judgeUserStatus(Map<String, String> extraParam) {
        HopeParams hopeParams = new HopeParams();
        hopeParams.putExtraParams(extraParam);

        String paramStr = hopeParams.toString();
        LogUtil.log("hope service judgeUserStatus: " + paramStr);
        // The trace id ties the start, success and failure statistics of this one call together.
        final String traceId = HopeUtils.generateTraceId();
        HopeUtils.reportStart(1, traceId);

        if (!TextUtils.isEmpty(paramStr)) {
            PostRequest request =
                    new PostRequest(USER_STATUS_URL, paramStr.getBytes(Charsets.DEFAULT));

            NetworkClient.getInstance().submit(request, NetworkTask.Priority.High,
                    new NetworkCallback() {
                        @Override
                        public void onResponse(Request request, Response response) {
                            // parseResponse has already reported any failure, so only a non-empty
                            // data string leads to success here; an empty or null one ends without
                            // a callback.
                            String data = parseResponse(1, response, traceId);
                            if (callBack != null && !TextUtils.isEmpty(data)) {
                                HopeUtils.reportSuccess(1, traceId, 0);
                                callBack.onUserStatusResponse(data);
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            onError(1, 1001, "网络异常：" + e, 3, traceId);
                        }
                    });
        }
    }

    /**
     * 判断用户身份信息
     *
     * @param idName  姓名真实值
     * @param idCard  身份证号真实值
     */
    @Override
    public void judgeUserIdentification(String idName, String idCard, Map<String, String> extraParam) {
        final String paramStr;
        // Both values must be non-empty; otherwise the error is reported with stage 5 and an empty
        // trace id, before any start statistic, and nothing is sent.
        if (!TextUtils.isEmpty(idName) && !TextUtils.isEmpty(idCard)) {
            HopeParams hopeParams = new HopeParams();
            hopeParams.putExtraParams(extraParam);
            hopeParams.putParam("id_name", idName);
            hopeParams.putParam("id_card", idCard);
            paramStr = hopeParams.toString();
        } else {
            onError(2,
                    1002, "身份信息为空",
                    5, "");
            return;
        }
        LogUtil.log("hope service judgeUserIdentification");
        final String traceId = HopeUtils.generateTraceId();
        HopeUtils.reportStart(2, traceId);

        if (!TextUtils.isEmpty(paramStr)) {
            PostRequest request = new PostRequest(USER_IDENTIFICATION_URL,
                    paramStr.getBytes(Charsets.DEFAULT));
            NetworkClient.getInstance().submit(request, NetworkTask.Priority.High,
                    new NetworkCallback() {
                        @Override
                        public void onResponse(Request request, Response response) {
                            String data = parseResponse(2, response, traceId);
                            if (callBack != null && !TextUtils.isEmpty(data)) {
                                // The success statistic carries the result field of data, or 0
                                // when it is absent; if data is not a JSON object, a failure with
                                // stage 1 is recorded first and the success still follows with 0.
                                int result = 0;
                                try {
                                    result = new JSONObject(data).optInt(RESPONSE_IDENTIFICATION_RESULT_CODE, 0);
                                } catch (JSONException e) {
                                    HopeUtils.reportFailure(2, traceId, 1);
                                }
                                HopeUtils.reportSuccess(2, traceId, result);
                                callBack.onUserIdentificationResponse(data);
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            onError(2, 1001, "网络异常：" + e, 3, traceId);
                        }
                    });
        }
    }

    /**
     * Returns the data string, or null after reporting an error. Checks run in order: a status
     * other than 200 reports 1001 with the status as stage; a code field other than 0 (missing
     * counts as -1) reports 1003 with that code as stage; a read failure reports 1001 stage 4 and
     * bad JSON 1004 stage 1. For example, a 200 body with code 0 and data "x" returns "x".
     */
    private String parseResponse(int methodId, Response response, String traceId) {
        final int statusCode = response.getStatusCode();
        if (statusCode != 200) {
            this.onError(methodId, 1001, "网络异常 status code: " + statusCode,
                    statusCode, traceId);
            return null;
        }
        try {
            final String result = response.getStringContent();
            LogUtil.log("hope service response" + result);
            final JSONObject root = new JSONObject(result);
            final int responseCode = root.optInt(RESPONSE_CODE, -1);
            if (responseCode != 0) {
                this.onError(methodId, 1003, "服务端状态码异常：" + responseCode,
                        responseCode, traceId);
                return null;
            }
            final String data = root.optString(RESPONSE_DATA);
            // An empty data field is reported with stage 2 but still returned, and callers then
            // skip the success path because it is empty.
            if (TextUtils.isEmpty(data)) {
                this.onError(methodId, 1003, "服务端未返回数据",
                        2, traceId);
            }
            return data;
        } catch (IOException e) {
            this.onError(methodId, 1001, "响应解析异常: " + e,
                    4, traceId);
            return null;
        } catch (JSONException e) {
            this.onError(methodId, 1004, "响应解析异常: " + e,
                    1, traceId);
            return null;
        }
    }


    /**
     * Every failure path ends here: the failure statistic is always recorded, and the callback is
     * told only when set.
     */
    private void onError(int methodId, int errCode, String msg, int stage, String traceId) {
        HopeUtils.reportFailure(methodId, traceId, stage);
        if (this.callBack != null) {
            this.callBack.onError(methodId, errCode, msg);
        }
    }
}
