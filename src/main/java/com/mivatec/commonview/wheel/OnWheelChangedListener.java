/*
 * Callback fired when a wheel's current index changes, with the old and new index.
 */
package com.mivatec.commonview.wheel;

/**
 * 滚轮当前项改变
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
