/*
 * Posts and cancels chat-message notifications for one chat user at a time, through a lazily
 * created singleton. sendSimpleNotification looks up the sender's stored record, titles the
 * notification with that user's nickname, and attaches tap and dismiss PendingIntents that start
 * NotificationService with ACTION_SIMPLE or ACTION_DELETE. remoreSimpleNotification rebuilds the
 * same id from the same record, so it cancels exactly the notification posted for that user.
 * clearAllNotification drops every notification this app has posted.
 */
package com.alvavia.cosmeticapp.notice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.alvavia.cosmeticapp.R;

public class Notificaitons {
    /**
     * These values serve as PendingIntent request codes.
     */
    public static final int NOTIFICATION_SAMPLE = 0;
    public static final int NOTIFICATION_ACTION = 1;
    public static final int NOTIFICATION_REMOTE_INPUT = 2;
    public static final int NOTIFICATION_BIG_PICTURE_STYLE = 3;
    public static final int NOTIFICATION_BIG_TEXT_STYLE = 4;
    public static final int NOTIFICATION_INBOX_STYLE = 5;
    public static final int NOTIFICATION_MEDIA_STYLE = 6;
    public static final int NOTIFICATION_MESSAGING_STYLE = 7;
    public static final int NOTIFICATION_PROGRESS = 8;
    public static final int NOTIFICATION_CUSTOM_HEADS_UP = 9;
    public static final int NOTIFICATION_CUSTOM = 10;
    /**
     * Intent actions compared by NotificationService.onStartCommand, which acts on ACTION_SIMPLE.
     */
    public static final String ACTION_SIMPLE = "com.android.sample.notificationdemo.ACTION_SIMPLE";
    public static final String ACTION_DELETE = "com.android.sample.notificationdemo.ACTION_DELETE";
    public static final String ACTION_ACTION = "com.android.sample.notificationdemo.ACTION_ACTION";
    public static final String ACTION_YES = "com.android.sample.notificationdemo.ACTION_YES";
    public static final String ACTION_NO = "com.android.sample.notificationdemo.ACTION_NO";
    public static final String ACTION_REMOTE_INPUT = "com.android.sample.notificationdemo.ACTION_REMOTE_INPUT";
    public static final String ACTION_REPLY = "com.android.sample.notificationdemo.ACTION_REPLY";
    public static final String ACTION_BIG_PICTURE_STYLE = "com.android.sample.notificationdemo.ACTION_BIG_PICTURE_STYLE";
    public static final String ACTION_BIG_TEXT_STYLE = "com.android.sample.notificationdemo.ACTION_BIG_TEXT_STYLE";
    public static final String ACTION_INBOX_STYLE = "com.android.sample.notificationdemo.ACTION_INBOX_STYLE";
    public static final String ACTION_MEDIA_STYLE = "com.android.sample.notificationdemo.ACTION_MEDIA_STYLE";
    public static final String ACTION_MESSAGING_STYLE = "com.android.sample.notificationdemo.ACTION_MESSAGING_STYLE";
    public static final String ACTION_PROGRESS = "com.android.sample.notificationdemo.ACTION_PROGRESS";
    public static final String ACTION_CUSTOM_HEADS_UP_VIEW = "com.android.sample.notificationdemo.ACTION_CUSTOM_HEADS_UP_VIEW";
    public static final String ACTION_CUSTOM_VIEW = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_LOVE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LOVE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_PRE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PRE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_NEXT = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_NEXT";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_LYRICS = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LYRICS";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_CANCEL = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_CANCEL";
    public static final String EXTRA_OPTIONS = "options";
    public static final String REMOTE_INPUT_RESULT_KEY = "remote_input_content";

    public static final String MEDIA_STYLE_ACTION_DELETE = "action_delete";
    public static final String MEDIA_STYLE_ACTION_NEXT = "action_next";
    public static final String MEDIA_STYLE_ACTION_PAUSE = "action_pause";
    public static final String MEDIA_STYLE_ACTION_PLAY = "action_play";

    //允许（同意）
    public static final String ACTION_ANSWER = "action_answer";
    //拒绝（挂断）
    public static final String ACTION_REJECT = "action_reject";
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static Notificaitons sInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private Notificaitons() {
    }

    public static Notificaitons getInstance() {
        // The unlocked check skips synchronisation once the instance exists.
        if (sInstance == null) {
            synchronized (Notificaitons.class) {
                // Rechecked under the lock, so two threads that both saw null create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new Notificaitons();
                }
            }
        }
        return sInstance;
    }

    /**
     * 普通通知栏消息
     *
     * @param mNM
     */
    public void sendSimpleNotification(Context mContext, NotificationManager mNM, String mCurrentChatUsername, String content) {
        //执行点击操作
        Intent intent = new Intent(mContext, NotificationService.class);
        // A tap starts NotificationService, which opens the login, staff or user screen depending
        // on saved login state.
        intent.setAction(ACTION_SIMPLE);
        // Flags 0 reuse an existing matching PendingIntent unchanged.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, NOTIFICATION_SAMPLE,
                intent, 0);

        // Fires when the user swipes the notification away.
        Intent deleteIntent = new Intent(mContext, NotificationService.class);
        deleteIntent.setAction(ACTION_DELETE);
        // It shares request code NOTIFICATION_SAMPLE with the tap intent but stays a separate
        // PendingIntent because its action differs.
        PendingIntent deletePendingIntent = PendingIntent.getService(mContext, NOTIFICATION_SAMPLE,
                deleteIntent, 0);

        // The result is dereferenced directly, so callers must pass a username that has a stored
        // record.
        BeanDBUser beanDBUser = DBUserUtils.find(mContext, mCurrentChatUsername);
        // Posted on the "default" channel; setAutoCancel removes it once tapped, and the large
        // icon is decoded from the same logo as the small icon.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext, "default")
                        .setSmallIcon(R.mipmap.ic_logo)
                        .setContentTitle("来自示例沙龙：" + beanDBUser.getNickName() + "的消息")
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo))
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(deletePendingIntent);

        // Notification id is derived from the user's id so it can be cancelled per user
        int notificationId = beanDBUser.getId() == null ? 0 : beanDBUser.getId().length() > 5 ? beanDBUser.getId().hashCode() : Integer.parseInt(beanDBUser.getId());

        // The id is derived from the stored user id: null gives 0, ids longer than five characters
        // use the hash code of the whole id string, and shorter ids are parsed whole
        // ("12345" gives 12345). Each chat user gets their own slot, so a new message from the
        // same user replaces the earlier notification.
        mNM.notify(notificationId, mBuilder.build());
    }

    /**
     * 取消相关用户的通知消息
     *
     * @param mNM
     */
    public void remoreSimpleNotification(Context mContext, NotificationManager mNM, String mCurrentChatUsername) {
        // A null manager makes this call do nothing.
        if (mNM != null) {
            BeanDBUser beanDBUser = DBUserUtils.find(mContext, mCurrentChatUsername);
            // Must match the formula in sendSimpleNotification exactly, or cancel targets a
            // different id. For example, "42" gives 42 and "abcdef1" (seven characters) gives its
            // hash code. An id of five or fewer characters that is not all digits makes parseInt
            // throw NumberFormatException.
            int notificationId = beanDBUser.getId() == null ? 0 : beanDBUser.getId().length() > 5 ? beanDBUser.getId().hashCode() : Integer.parseInt(beanDBUser.getId());
            mNM.cancel(notificationId);
        }
    }

    /**
     * 取消全部通知消息
     *
     * @param mNM
     */
    public void clearAllNotification(NotificationManager mNM) {
        // Removes all of this app's notifications, including ones not posted by this class.
        mNM.cancelAll();
    }

}
