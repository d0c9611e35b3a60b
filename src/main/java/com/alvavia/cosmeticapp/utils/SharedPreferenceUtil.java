/*
 * Thin subclass that passes the context to EaseSharedPreferenceUtil and adds nothing of its own.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;

import com.hyphenate.easeui.utils.EaseSharedPreferenceUtil;

/**
 * 应用的偏好存储，与 EaseUI 共用同一个文件
 */
public class SharedPreferenceUtil extends EaseSharedPreferenceUtil {

    public SharedPreferenceUtil(Context context) {
        super(context);
    }
}
