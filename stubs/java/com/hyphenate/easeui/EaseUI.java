// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * EaseUI 入口：初始化 IM 客户端，记录前台的聊天页面，提供通知器和用户资料
 */
public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private final List<Activity> activityList = new ArrayList<>();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * 只在主进程初始化；同一个应用只初始化一次
     */
    public synchronized boolean init(Context context, EMOptions options) {
        // A repeat call with the same application context returns false here, while EaseUI returns
        // true once it has been initialized.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app == appContext || !isMainProcess(context)) {
            return false;
        }
        appContext = app;
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        return true;
    }

    /**
     * 当前进程名等于包名即主进程；查不到进程信息时按主进程算
     */
    public boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * No setter exists here, so this always returns null, unlike EaseUI, which has
     * setUserProfileProvider.
     */
    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * 用户资料提供者
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
