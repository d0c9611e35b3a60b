// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.util;

import android.util.Log;

/**
 * SDK 日志，写到 logcat
 */
public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
