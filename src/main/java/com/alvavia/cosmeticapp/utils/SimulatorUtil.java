/*
 * Two separate device checks. isSimulator compares Build fields against values typical of emulator
 * images. isInstallVirtual scans the requested permissions of installed packages for the
 * mock-location permission, skipping this app.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * 打卡前的设备检查：模拟器、装有虚拟定位软件
 */
public class SimulatorUtil {

    private static final String MOCK_LOCATION = "android.permission.ACCESS_MOCK_LOCATION";

    /**
     * 按出厂信息判断是否模拟器
     */
    public static boolean isSimulator(Context context) {
        // The checks are ORed, so any single matching value returns true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * 是否装有申请模拟位置权限的其他应用(虚拟定位软件)
     */
    public static boolean isInstallVirtual(Context context) {
        PackageManager pm = context.getPackageManager();
        // GET_PERMISSIONS is what fills requestedPermissions. On newer Android versions the list
        // holds only packages visible to this app.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo info : packages) {
            // requestedPermissions is null for packages that request none. This app's own package
            // is skipped, so its own declarations never count.
            if (info.requestedPermissions == null || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if (MOCK_LOCATION.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
