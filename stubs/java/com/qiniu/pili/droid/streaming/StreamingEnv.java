// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): SDK set-up.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public final class StreamingEnv {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
