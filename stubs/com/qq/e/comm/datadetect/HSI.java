package com.qq.e.comm.datadetect;

import java.util.Map;

/**
 * Stand-in for the host SDK's judgement-service interface, which the plug-in implements.
 */
public interface HSI {

    HSI addCallback(CallBack callBack);

    HSI removeCallback(CallBack callBack);

    void judgeUserStatus(Map<String, String> extraParam);

    void judgeUserIdentification(String idName, String idCard, Map<String, String> extraParam);

    interface CallBack {

        void onUserStatusResponse(String data);

        void onUserIdentificationResponse(String data);

        void onError(int methodId, int errCode, String msg);
    }
}
