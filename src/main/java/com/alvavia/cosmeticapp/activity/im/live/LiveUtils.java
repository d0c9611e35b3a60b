/*
 * Singleton helpers for the floating live window service. One stops the service when its static
 * flag or the running-service list shows it running. The other starts it with a serialized bean
 * and a type once overlay permission is granted, and otherwise sends the user to grant it.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.OtherUtils;

import java.io.Serializable;

/**
 * 直播工具类 获取悬浮窗
 */
public class LiveUtils {

    private LiveUtils() {
    }

    public static LiveUtils getInstance() {
        return LiveUtilsHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created once, through JVM class initialization, on the first
     * getInstance call.
     */
    private static class LiveUtilsHolder {
        private static final LiveUtils INSTANCE = new LiveUtils();
    }

    /**
     * 停止浮动窗
     */
    public void remoreService(Context context) {
        // Either signal is enough to send the stop request: the service's own isStarted flag, or a
        // match by class name in the running-service check.
        if (FloatingService.isStarted || OtherUtils.isServiceRunning(context, "com.alvavia.cosmeticapp.activity.im.live.FloatingService")) {
            context.stopService(new Intent(context, FloatingService.class));
        }
    }

    /**
     * 开启浮动窗
     */
    private void openFloatingWindow(Activity context, int type, Object bean, int requestCode) {
        // An already started service is left as it is and no new start is sent.
        if (FloatingService.isStarted) {
            return;
        }
        // Below API 23 nothing happens. From API 23, without overlay permission the user is sent
        // to the settings screen and the result returns under requestCode; with permission the
        // bean and type go to the service and the activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                CentralToastUtil.error("当前无权限，请授权");
                context.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())), requestCode);
            } else {
                Bundle bundle = new Bundle();
                // The bean must be Serializable, otherwise this cast throws ClassCastException.
                bundle.putSerializable("bean", (Serializable) bean);
                bundle.putInt("type", type);
                context.startService(new Intent(context, FloatingService.class).putExtras(bundle));
                // 完事后关闭Activity
                context.finish();
            }
        }
    }

}
