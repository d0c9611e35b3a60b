/*
 * Handles taps on chat notifications. When started with ACTION_SIMPLE, it reads login and role
 * flags from SharedPreferenceUtil and opens the staff, user or login screen in a new task.
 * onCreate sets up the preferences and manager, and the system runs it before any onStartCommand.
 * The service cannot be bound.
 */
package com.alvavia.cosmeticapp.notice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends Service {

    public static final String ACTION_SEND_PROGRESS_NOTIFICATION = "com.android.sample.notificationdemo.ACTION_SEND_PROGRESS_NOTIFICATION";
    private static final String TAG = "NotificationService";
    private NotificationManager mNM;
    private Context mContext;
    private boolean mIsPlaying = true;
    private boolean mIsLoved;
    private List<NotificationContentWrapper> mContent = new ArrayList<>();
    /**
     * Index into mContent, kept in range 0 to 2 by getNotificationContent.
     */
    private int mCurrentPosition = 1;
    private SharedPreferenceUtil sp;

    public NotificationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Must be ready before onStartCommand reads the login flags.
        sp = new SharedPreferenceUtil(mContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which this guard skips.
        if (intent != null && intent.getAction() != null) {
            if (Notificaitons.ACTION_SIMPLE.equals(intent.getAction())) {
                // A missing flag counts as false: logged-out users go to login, and logged-in
                // users are split by isStaff.
                if (sp.getBoolean("isLogin", false)) {
                    if (sp.getBoolean("isStaff", false)) {
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                        // context.
                        startActivity(new Intent(NotificationService.this, ActivityBusiness.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        startActivity(new Intent(NotificationService.this, ActivityUser.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    startActivity(new Intent(NotificationService.this, ActivityLogin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private NotificationContentWrapper getNotificationContent() {
        // Wraps the index around three slots: -1 becomes 2 and 3 becomes 0, so stepping back from
        // 0 or forward from 2 cycles.
        if (mCurrentPosition == -1) {
            mCurrentPosition = 2;
        } else if (mCurrentPosition == 3) {
            mCurrentPosition = 0;
        }
        return mContent.get(mCurrentPosition);
    }
}
