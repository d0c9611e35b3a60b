/*
 * Shows a centered toast through the application context. A call from a background thread is
 * re-posted to the main looper, so the toast is always built and shown on the main thread.
 */
package com.alvavia.cosmeticapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.alvavia.cosmeticapp.app.APP;

/**
 * 屏幕中间的提示，任何线程都可调用
 */
public class CentralToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 普通提示
     */
    public static void info(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 错误提示，停留时间长一些
     */
    public static void error(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // When the call is posted through MAIN, show runs again on the main thread, where this
        // check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(msg, duration));
            return;
        }
        Toast toast = Toast.makeText(APP.self, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
