/*
 * Touch gesture detector contract: consumes MotionEvents, reports scaling and forwards gestures to
 * a listener.
 */
package com.mivatec.commonview.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
