package com.alvavia.cosmeticapp.huawei;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * 华为推送(HMS)的封装。本设备上没有华为推送服务，这里只记录调用，不做任何推送注册；
 * 消息仍由环信长连接送达。
 */
public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化华为推送：本设备没有 HMS，不做任何事
     */
    public void initHMSAgent(Application app) {
        Log.i(TAG, "initHMSAgent: 本设备没有华为推送服务，跳过");
    }

    /**
     * 取华为推送 token：本设备没有 HMS，不做任何事
     */
    public void getHMSToken(Activity activity) {
        Log.i(TAG, "getHMSToken: 本设备没有华为推送服务，跳过");
    }
}
