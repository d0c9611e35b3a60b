/*
 * Registers the device for push delivery on matching manufacturers: initHMSAgent starts HMSAgent
 * at startup, and getHMSToken later reads its token and passes it to EMClient. On any other device
 * both methods return at once.
 */
package com.alvavia.cosmeticapp.huawei;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.hyphenate.chat.EMClient;

/**
 * 华为推送(HMS)的封装：华为、荣耀手机上启动华为推送代理，取本设备的推送 token 交给环信，
 * 应用关闭时环信服务器凭它推送消息；其他手机不做任何事。
 */
public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";
    /**
     * Eagerly created single shared instance; the class holds no state of its own.
     */
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化华为推送：应用启动时启动推送代理
     */
    public void initHMSAgent(Application app) {
        if (isHuaweiDevice()) {
            HMSAgent.init(app);
        }
    }

    /**
     * 取华为推送 token 并上传到环信服务器
     */
    public void getHMSToken(Activity activity) {
        if (!isHuaweiDevice()) {
            return;
        }
        String token = HMSAgent.Push.getToken();
        // An empty token is only logged; nothing retries, so a later getHMSToken call is needed to
        // send it.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "getHMSToken: 未取到华为推送 token");
            return;
        }
        EMClient.getInstance().sendHMSPushTokenToServer(token);
    }

    private static boolean isHuaweiDevice() {
        // Case-insensitive match of Build.MANUFACTURER against the two strings.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
