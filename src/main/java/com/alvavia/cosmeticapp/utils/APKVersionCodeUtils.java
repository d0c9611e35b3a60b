/*
 * Reads the installed package's version name from the package manager, returning an empty string
 * when the lookup fails.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本名
 */
public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
