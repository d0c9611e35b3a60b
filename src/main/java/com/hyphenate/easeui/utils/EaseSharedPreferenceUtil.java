/*
 * Wraps one private SharedPreferences file named "amny" with typed put and get helpers. The
 * constructor opens the file and creates a single Editor that every write reuses. Each put, remove
 * or clear calls commit() at once, so changes are written synchronously before the method returns,
 * and the boolean result of commit is ignored.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class EaseSharedPreferenceUtil {
    /**
     * The lint suppression is needed because the editor is created here but committed later by the
     * write methods.
     */
    @SuppressLint("CommitPrefEdits")
    public EaseSharedPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("amny", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private SharedPreferences preferences;
    private Editor editor;

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /***
     * 清除全部
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /***
     * 清除某个元素
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * The second argument of each getter is the default returned when the key is absent, e.g.
     * getInt("count", 0) returns 0 for a missing key.
     */
    public String getString(String key, String value) {
        return preferences.getString(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public float getFloat(String key, float value) {
        return preferences.getFloat(key, value);
    }

    public int getInt(String key, int value) {
        return preferences.getInt(key, value);
    }

    public long getLong(String key, long value) {
        return preferences.getLong(key, value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
