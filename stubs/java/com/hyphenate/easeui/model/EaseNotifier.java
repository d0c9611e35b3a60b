// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

/**
 * 新消息提醒：震动并响铃。免打扰的消息（em_ignore_notification）不提醒，一秒内只提醒一次。
 */
public class EaseNotifier {
    private static final long MIN_INTERVAL = 1000;

    private final Context appContext;
    private long lastNotifyTime;

    public EaseNotifier(Context context) {
        this.appContext = context;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        // Only the ignore flag and the one-second gap gate this alert, while EaseUI's notifier
        // also checks its settings provider and the ringer mode first.
        if (message != null && message.getBooleanAttribute("em_ignore_notification", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < MIN_INTERVAL) {
            return;
        }
        lastNotifyTime = now;
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
