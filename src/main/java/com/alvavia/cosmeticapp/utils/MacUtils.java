/*
 * Builds a UUID-formatted string from hash codes of Build fields. Devices reporting identical
 * Build values therefore get the same id.
 */
package com.alvavia.cosmeticapp.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识：由设备的出厂信息算出，同一台设备每次相同，不需要权限
 */
public class MacUtils {

    public static String getCustomOnlyId() {
        String device = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
