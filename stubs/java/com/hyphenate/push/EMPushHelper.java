// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.push;

/**
 * 推送入口：保存设置的监听
 */
public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();

    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public EMPushHelper setPushListener(PushListener pushListener) {
        // This stub only stores the listener; the SDK calls it on push errors.
        this.pushListener = pushListener;
        return this;
    }
}
