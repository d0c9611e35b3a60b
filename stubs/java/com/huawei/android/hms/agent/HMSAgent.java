// Stand-in for Huawei's push service (HMS Core push agent): not the real library, which no registry here
// serves. A plain replacement of the device service: init starts the agent for the app, and the push
// token is made on this device once (a random id kept in the agent's own SharedPreferences file) and the
// same token is given on each later call.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 华为推送代理：应用启动时 init，之后取本设备的推送 token
 */
public final class HMSAgent {
    private static Context context;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        context = app.getApplicationContext();
        return true;
    }

    public static final class Push {
        private Push() {
        }

        /**
         * 本设备的推送 token；代理未启动时为 null
         */
        public static String getToken() {
            // The HMS agent's getToken takes a handler and delivers the token later through the
            // push receiver. This stub instead returns, at once, a random id made and saved on the
            // device.
            if (context == null) {
                return null;
            }
            SharedPreferences prefs = context.getSharedPreferences("hms_push_agent", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
