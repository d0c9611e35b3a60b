// Stand-in for the Baidu geocoding service (com.baidu.mapapi), an outside service: the only place it
// knows is the one in the location setting (see com.baidu.location.LocationClient). A point within
// KNOWN_RADIUS metres of it gets that address, any other point RESULT_NOT_FOUND. The answer is posted
// to the main thread and goes to the listener set at that time, as the SDK's does.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private static final double KNOWN_RADIUS = 100;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        // 未初始化 SDK 时不认识任何地点
        BDLocation known = SDKInitializer.getContext() != null ? LocationClient.settingLocation(SDKInitializer.getContext()) : null;
        ReverseGeoCodeResult result = known != null && DistanceUtil.getDistance(option.location,
                new LatLng(known.getLatitude(), known.getLongitude())) <= KNOWN_RADIUS
                ? new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, known.getAddrStr())
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
