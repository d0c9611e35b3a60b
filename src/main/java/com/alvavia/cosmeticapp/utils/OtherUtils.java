/*
 * Mixed helpers: a shared click throttle, a dial intent, and ActivityManager queries for a running
 * service and for the process name, plus a debuggable-flag check. preventRepeatClick is one static
 * instance, so every caller shares a single 1-second window.
 */
package com.alvavia.cosmeticapp.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.util.List;

/**
 * 杂项：防重复点击、拨号、服务是否运行、是否调试包、当前进程名
 */
public class OtherUtils {

    /**
     * 防重复点击，isFastClick() 在距上次放行超过 1 秒时返回 true(放行)
     */
    public static final PreventRepeatClick preventRepeatClick = new PreventRepeatClick();

    public static class PreventRepeatClick {
        private static final long INTERVAL = 1000;
        private long lastClick;

        /**
         * synchronized, so two threads cannot both pass within one window.
         */
        public synchronized boolean isFastClick() {
            long now = SystemClock.elapsedRealtime();
            // A lastClick of 0 means no earlier pass, so the first call passes. elapsedRealtime
            // ignores wall-clock changes. Example: a pass at 5000, 5600 blocked, 6000 passes
            // because the gap is 1000, not under 1000.
            if (lastClick != 0 && now - lastClick < INTERVAL) {
                return false;
            }
            lastClick = now;
            return true;
        }
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, CharSequence phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. A null number gives a plain "tel:".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            CentralToastUtil.error("当前设备无法拨打电话");
        }
    }

    /**
     * 本应用中类名为 className 的服务是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningServices reports only the caller's own services,
        // which is enough for a lookup within this app.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The match is exact, so className must be the fully qualified class name.
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 当前进程名，主进程与包名相同
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Used when the process list is null or has no entry for this pid. It falls back to
        // Application.getProcessName on API 28 and above, and returns null on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }
}
