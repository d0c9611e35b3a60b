/*
 * Provides the installed version code and shows the new-version dialog, whose update button opens
 * the download URL through any app that handles ACTION_VIEW. A forced update makes the dialog
 * non-cancelable, leaves out the "later" button and finishes the activity once the button is
 * pressed.
 */
package com.alvavia.cosmeticapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 版本更新：当前版本号，以及有新版本时的提示框
 */
public class AppUpdataUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 提示新版本内容，"立即更新"用浏览器打开下载地址；强制更新时不能关闭
     */
    public static void showVersionDialog(Activity activity, String url, boolean isForce, String content) {
        // A finishing activity can no longer host a window, so the dialog is skipped there.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // resolveActivity returns null when no app can open the URL, and starting the
                    // intent anyway would throw ActivityNotFoundException.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        CentralToastUtil.error("未找到可打开下载地址的浏览器");
                    }
                    // In a forced update the activity finishes even when no browser was found, so
                    // this screen cannot be used on the old version.
                    if (isForce) {
                        activity.finish();
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
