// Stand-in for the Baidu location SDK (com.baidu.location), a device service: after start() it reports
// to its listeners, on the main thread, the place kept in the setting below, at once and then every
// scanSpan ms (scanSpan >= 1000), until stop().
// The setting: SharedPreferences file "stub_location", string keys "latitude", "longitude" (bd09ll
// degrees) and "address"; without them the place is DEFAULT_*.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    public static final String SETTINGS = "stub_location";
    public static final double DEFAULT_LATITUDE = 39.915119;
    public static final double DEFAULT_LONGITUDE = 116.403963;
    public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = settingLocation(mContext);
            if (!mOption.isNeedAddress()) {
                location = new BDLocation(location.getLatitude(), location.getLongitude(), null);
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 设置里的位置 */
    public static BDLocation settingLocation(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return new BDLocation(
                Double.parseDouble(sp.getString("latitude", String.valueOf(DEFAULT_LATITUDE))),
                Double.parseDouble(sp.getString("longitude", String.valueOf(DEFAULT_LONGITUDE))),
                sp.getString("address", DEFAULT_ADDRESS));
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }
}
