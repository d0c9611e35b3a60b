/*
 * For every subclass, adds window flags and routes the volume keys to the voice-call stream, all
 * before the base onCreate runs.
 */
package com.alvavia.cosmeticapp.activity.im.call;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.alvavia.cosmeticapp.activity.base.BaseActivity;

/**
 * 语音、视频通话页面的基类：来电时锁屏上也能显示并点亮屏幕，通话中屏幕常亮，音量键调节通话音量。
 */
public abstract class ActivityCall extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 窗口标志要在内容建立之前设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // STREAM_VOICE_CALL makes the hardware volume keys change the call volume rather than the
        // media volume.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        super.onCreate(savedInstanceState);
    }
}
