// Stand-in for the MobTech SDK (com.mob), an outside service: keeps the user's privacy grant and
// reports its submission on the main thread; getContext gives the application, as the SDK's own
// start-up provider would.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        // This stub always reports success and never calls onFailure; the SDK sends the grant to
        // its service, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onComplete(null);
            }
        });
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
