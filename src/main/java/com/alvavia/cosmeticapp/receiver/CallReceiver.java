/*
 * Reacts to an incoming-call broadcast. It posts a chat notification for the caller named in the
 * "from" extra, then opens the matching call screen right away. The "type" extra "voice" selects
 * the voice screen and text; any other value, including null, selects video.
 */
package com.alvavia.cosmeticapp.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvavia.cosmeticapp.activity.im.call.ActivityImVideoChat;
import com.alvavia.cosmeticapp.activity.im.call.ActivityImVoiceChat;
import com.alvavia.cosmeticapp.notice.Notificaitons;

public class CallReceiver extends BroadcastReceiver {
    public CallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String mCurrentChatUsername = intent.getStringExtra("from");
        String openType = intent.getStringExtra("type");
        // The caller's username goes to DBUserUtils.find, so a stored record for it must exist.
        Notificaitons.getInstance().sendSimpleNotification(context, notificationManager, mCurrentChatUsername, TextUtils.equals("voice", openType) ? "收到音频来电" : "收到视频来电");

        Intent mIntent = new Intent(context, TextUtils.equals("voice", openType) ? ActivityImVoiceChat.class : ActivityImVideoChat.class);
        mIntent.putExtra("openType", openType);
        mIntent.putExtra("from", mCurrentChatUsername);
        // Needed because a receiver's context is not an activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
