/*
 * Registers the two notification channels whose ids other code passes to notification builders.
 */
package com.alvavia.cosmeticapp.notice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知渠道(Android 8.0 起需要)：聊天消息、定位服务
 */
public class NotificationChannels {

    /**
     * 聊天消息，Notificaitons 使用
     */
    public static final String DEFAULT = "default";
    /**
     * 定位服务的常驻通知，LocationService 使用
     */
    public static final String LOCATION = "location";

    public static void createAllNotificationChannels(Context context) {
        // Channels exist only from API 26, so older systems skip all of this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Re-creating an existing id adds no duplicate, and an existing channel keeps its
        // importance, so editing the level here does not change it where the channel already
        // exists.
        manager.createNotificationChannel(new NotificationChannel(DEFAULT, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(LOCATION, "定位服务", NotificationManager.IMPORTANCE_LOW));
    }
}
