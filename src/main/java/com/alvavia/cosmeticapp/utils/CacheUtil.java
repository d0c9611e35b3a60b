/*
 * Measures and empties the internal and external cache directories by walking them recursively,
 * and formats the byte total as a B/KB/MB/GB label. Clearing deletes everything inside the two
 * roots but keeps the roots themselves.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理：内部缓存目录和外部缓存目录(图片缓存也在其中)
 */
public class CacheUtil {

    /**
     * 缓存总大小的文字，如 "0B"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * 字节数转文字：1024 以下为 B，以上依次为 KB、MB、GB，保留两位小数
     */
    static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // The value is divided until it drops below 1024 or reaches GB. Example: 3,355,443 bytes →
        // 3276.8 → 3.20, giving "3.20MB".
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // The recursion goes depth-first because File.delete fails on a non-empty directory. For a
        // plain file, listFiles returns null, so the call returns at once.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
