/*
 * Runs an endless fade of a view between full and 20% opacity, and stops it by clearing the view's
 * animation. Null views are ignored.
 */
package com.alvavia.cosmeticapp.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 让一个 View 闪烁(透明度往复)，或停止闪烁
 */
public class AlphaAnimationUtil {

    private static final AlphaAnimationUtil INSTANCE = new AlphaAnimationUtil();

    public static AlphaAnimationUtil getInstance() {
        return INSTANCE;
    }

    public void startFlick(View view) {
        if (view == null) {
            return;
        }
        // Each half-cycle lasts 600 ms and REVERSE plays it back, so one blink (1 → 0.2 → 1) takes
        // 1.2 s and repeats until stopFlick.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public void stopFlick(View view) {
        if (view == null) {
            return;
        }
        // clearAnimation removes any animation on the view, not only one started by startFlick.
        view.clearAnimation();
    }
}
