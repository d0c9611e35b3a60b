/*
 * Callbacks for the start and end of a drag on a wheel.
 */
package com.mivatec.commonview.wheel;

/**
 * 滚轮开始、结束滚动
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
