/*
 * Uses reflection on the hidden ActivityThread class to get the package manager binder, both
 * through getPackageManager() and through the sPackageManager field. It then logs whether either
 * object is a java.lang.reflect.Proxy instance, which is how a dynamic-proxy replacement would
 * appear. Nothing is changed.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 检查系统的 PackageManager 是否被动态代理替换(被 hook)，只记录日志
 */
public class PackageManagerUtils {

    private static final String TAG = "PackageManagerUtils";

    public void pmTest(Context context) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method getPackageManager = activityThread.getDeclaredMethod("getPackageManager");
            getPackageManager.setAccessible(true);
            // getPackageManager is static, so invoke gets a null receiver.
            Object pm = getPackageManager.invoke(null);
            Field field = activityThread.getDeclaredField("sPackageManager");
            field.setAccessible(true);
            Object current = field.get(null);
            // Either object being a proxy class marks the result as replaced.
            boolean hooked = (pm != null && Proxy.isProxyClass(pm.getClass()))
                    || (current != null && Proxy.isProxyClass(current.getClass()));
            Log.i(TAG, "pmTest " + context.getPackageName() + (hooked ? ": PackageManager 已被代理" : ": 正常"));
        } catch (Throwable e) {
            // Throwable is caught, so any reflection or access failure is only logged as a
            // warning.
            Log.w(TAG, "pmTest: " + e);
        }
    }
}
