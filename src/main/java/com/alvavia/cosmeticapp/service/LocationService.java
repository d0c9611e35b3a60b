/*
 * Runs as a foreground service that drives a LocationClient. onCreate posts the ongoing
 * notification, reads the interval from SharedPreferenceUtil and starts periodic fixes. Each fix
 * goes to the listener, which sends the coordinates, a device id and the address to
 * synchronizationPosition, and onDestroy stops the client.
 */
package com.alvavia.cosmeticapp.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.net.ApiServiceUtil;
import com.alvavia.cosmeticapp.notice.NotificationChannels;
import com.alvavia.cosmeticapp.utils.MacUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivatec.lororboot.httpApi.Observer;

/**
 * 前台定位服务：登录后启动，按登录时下发的间隔(LocationCollectionInterval，秒)定位，
 * 每次定位结果都同步给服务器(synchronizationPosition)，退出登录时停止
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";
    /**
     * Any nonzero id works for startForeground; it identifies the ongoing notification.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final int DEFAULT_INTERVAL = 60;

    private LocationClient client;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位失败时纬度为 Double.MIN_VALUE
            if (location == null || location.getLatitude() == Double.MIN_VALUE) {
                return;
            }
            // One request per fix with no retry or queue; a failed sync is only logged and that
            // position is not resent.
            ApiServiceUtil.getApiService(LocationService.this)
                    .synchronizationPosition(location.getLongitude(), location.getLatitude(),
                            MacUtils.getCustomOnlyId(), location.getAddrStr())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void success(String result) {
                            Log.d(TAG, "位置已同步: " + result);
                        }

                        @Override
                        public void failed(int code, Throwable e) {
                            Log.w(TAG, "位置同步失败: " + code, e);
                        }
                    });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels must exist before the notification is built, since it targets the LOCATION
        // channel.
        NotificationChannels.createAllNotificationChannels(this);
        Notification notification = new NotificationCompat.Builder(this, NotificationChannels.LOCATION)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle("定位服务运行中")
                .setContentText("正在按设定的间隔同步您的位置")
                .setOngoing(true)
                .build();
        // Called directly in onCreate so the service is promoted to the foreground before location
        // work starts.
        startForeground(NOTIFICATION_ID, notification);

        int interval = new SharedPreferenceUtil(this).getInt("LocationCollectionInterval", 0);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Converts seconds to milliseconds: a stored 30 gives 30000, while a stored 0, a negative
        // value or no value falls back to 60, giving 60000.
        option.setScanSpan((interval > 0 ? interval : DEFAULT_INTERVAL) * 1000);
        // Address lookup is requested so getAddrStr can carry an address for the sync call.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client = new LocationClient(this);
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; onCreate then runs again and
        // rereads the interval.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            // The listener is unregistered before stopping so no fix reaches it after the service
            // is gone.
            client.unRegisterLocationListener(listener);
            client.stop();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
