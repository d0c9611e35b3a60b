// Stand-in for the Baidu map SDK (com.baidu.mapapi), a service not on this device: initialize keeps the
// application context that the geocoder stand-in reads its place from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
