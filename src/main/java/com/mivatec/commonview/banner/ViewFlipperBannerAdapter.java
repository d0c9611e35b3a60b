/*
 * Drives a looping ad banner over a ViewFlipper: subclasses supply the count and item views, which
 * are built once and added as children. A Timer posts a message to a Handler, which advances the
 * banner on the Handler's thread unless a finger is down. Swipes of more than 100 pixels move back
 * or forward, short taps report a click, and each switch updates an optional dot indicator and
 * page listener. Because loadBannerData runs in the constructor, getCount and getView are called
 * before the subclass's own fields are assigned.
 */
package com.mivatec.commonview.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ViewFlipper轮播广告适配器
 */
public abstract class ViewFlipperBannerAdapter {

    private ViewFlipper flipper;
    private LayoutInflater inflater;
    /**
     * 广告个数
     */
    private int adSize;
    private TextView circlesTextView;
    /**
     * Cleared while a finger is down and set again on up or cancel; the timer's handler skips
     * auto-advance while it is false.
     */
    private boolean start;
    private ViewGroup parentViewGroup;
    private OnPageChangeListener listener;
    private ArrayList<View> views;
    private Timer timer;
    /**
     * Time of the last press, used to tell a tap (under 2000 ms) from a long press.
     */
    private long pressTime;
    private int width;
    private TranslateAnimation leftIn;
    private TranslateAnimation leftOut;
    private TranslateAnimation rightIn;
    private TranslateAnimation rightOut;
    /**
     * Interval in milliseconds between automatic switches; it is read only when startTimer
     * schedules, so a change takes effect on the next startTimer call.
     */
    private int peroid = 5000;
    /**
     * Starts mid-range so long runs of increments or decrements stay positive. With 3 ads,
     * 1073741823 % 3 is 0, so the first forward switch shows index 1.
     */
    private int adIndex = Integer.MAX_VALUE / 2;
    protected Context context;

    public ViewFlipperBannerAdapter(Context context, ViewGroup parentView, ViewFlipper flipper, TextView circlesTextView) {
        this.context = context;
        this.flipper = flipper;
        this.circlesTextView = circlesTextView;
        parentViewGroup = parentView;
        inflater = LayoutInflater.from(context);
        start = true;
        loadBannerData();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setAnimationPeroid(int peroid) {
        this.peroid = peroid;
    }

    protected void loadBannerData() {
        // With a count of zero the flipper stays empty, and every later modulo by adSize throws;
        // those throws are caught and printed.
        adSize = getCount();
        views = new ArrayList<>();
        AdSwitchListener switchListener = new AdSwitchListener();
        // Clearing first means a reload replaces the children, and views is rebuilt alongside so
        // views index i is always child i.
        flipper.removeAllViews();
        for (int i = 0; i < adSize; i++) {
            View itemView = getView(inflater, i);
            views.add(itemView);
            // -1 is MATCH_PARENT for both width and height.
            flipper.addView(itemView, new ViewGroup.LayoutParams(-1, -1));
        }
        flipper.setOnTouchListener(switchListener);
    }

    /**
     * 开启自动播放
     */
    public void startTimer() {
        // Cancels any earlier timer so repeated calls do not stack schedules.
        stopTimer();
        timer = new Timer();
        // The first tick comes after a fixed 5000 ms, then one every peroid ms.
        timer.schedule(new TimerTask() {

            // Built together with the task, on the thread calling startTimer; that thread needs a
            // Looper, and switches run on it.
            private Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (start) {
                        try {
                            switchAd(true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run as well.
                    return false;
                }
            });

            @Override
            public void run() {
                handler.sendMessage(new Message());
            }
        }, 5000, peroid);
    }

    /**
     * 停止自动播放
     */
    public void stopTimer() {
        if (timer != null) {
            // Cancelling stops future ticks; a message already posted to the handler still runs.
            timer.cancel();
        }
        timer = null;
    }

    private void initAnimation() {
        // Offsets are in absolute pixels of the flipper's width, each slide lasting 500 ms.
        leftIn = new TranslateAnimation(-width, 0, 0, 0);
        leftIn.setDuration(500);
        leftOut = new TranslateAnimation(0, -width, 0, 0);
        leftOut.setDuration(500);
        rightIn = new TranslateAnimation(width, 0, 0, 0);
        rightIn.setDuration(500);
        rightOut = new TranslateAnimation(0, width, 0, 0);
        rightOut.setDuration(500);
    }

    private void switchAd(boolean isLeftSwitch) throws Exception {
        // Width is re-read on every switch so the slides match the flipper's current size.
        width = flipper.getWidth();
        initAnimation();
        if (isLeftSwitch) {
            // Forward: the new child enters from the right while the old one leaves to the left.
            flipper.setInAnimation(rightIn);
            flipper.setOutAnimation(leftOut);
            // Pre-increment, then modulo; with 3 ads, adIndex 1073741824 becomes 1073741825 and
            // index 2 is shown.
            int index = (++adIndex) % adSize;
            // Called before setDisplayedChild so a subclass can prepare the view before it
            // animates in.
            onViewSwitched(views.get(index), index);
            flipper.setDisplayedChild(index);
            if (listener != null) {
                listener.change(index);
            }
            if (circlesTextView != null) {
                circlesTextView.setText(Html.fromHtml(getStr(index)));
            }
        } else {
            // Backward is the mirror: the new child enters from the left and the old one leaves to
            // the right.
            flipper.setInAnimation(leftIn);
            flipper.setOutAnimation(rightOut);
            int index = (--adIndex) % adSize;
            onViewSwitched(views.get(index), index);
            flipper.setDisplayedChild(index);
            if (listener != null) {
                listener.change(index);
            }
            if (circlesTextView != null) {
                circlesTextView.setText(Html.fromHtml(getStr(index)));
            }
        }
    }

    /**
     * Builds one HTML dot per ad, coloured differently at index; for 3 ads and index 1 the middle
     * dot differs.
     */
    protected String getStr(int index) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < adSize; i++) {
            if (i == index) {
                sb.append("<font color='#0bcba4'>●</font>");
            } else {
                sb.append("<font color='#c9c9c9'>●</font>");
            }
        }
        return sb.toString();
    }

    /**
     * 广告切换监听
     */
    public class AdSwitchListener implements View.OnTouchListener {
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start = false;
                    pressTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    if (parentViewGroup != null) {
                        // Keeps the parent from taking the gesture while it may still become a
                        // horizontal swipe.
                        parentViewGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // Angle of the drag from horizontal; for example, dx 10 and dy 30 give about
                    // 72 degrees, above 60, so the parent may take the gesture as a vertical
                    // scroll.
                    double degrees = Math.atan2(Math.abs(moveY - downY), Math.abs(moveX - downX));
                    if (parentViewGroup != null) {
                        if (degrees * 180 / Math.PI > 60) {
                            parentViewGroup.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel resumes auto-play without switching.
                    start = true;
                    if (parentViewGroup != null) {
                        parentViewGroup.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    start = true;
                    float upX = event.getX();
                    try {
                        // Only horizontal distance decides, measured from the press point to the
                        // release point.
                        if (upX - downX > 100) {// 向左滑
                            switchAd(false);
                        } else if (downX - upX > 100) {// 向右滑
                            switchAd(true);
                        } else if (System.currentTimeMillis() - pressTime < 2000) {
                            // A tap moved under 100 px and lasted under 2000 ms; adIndex % adSize
                            // is the ad currently shown.
                            onItemClick(adIndex % adSize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning true consumes every event, so this listener also receives the move and up
            // events of the gesture.
            return true;
        }
    }

    /**
     * 页面切换回调
     */
    public interface OnPageChangeListener {
        /**
         * Receives the new index after each switch.
         */
        void change(int index);
    }

    /**
     * 获取广告数量
     *
     * @return 广告数量
     */
    public abstract int getCount();

    /**
     * 获取广告view
     *
     * @param inflater 填充控件
     * @param index    广告位置
     * @return 广告view
     */
    public abstract View getView(LayoutInflater inflater, int index);

    /**
     * 点击广告触发回调
     *
     * @param index 广告位置
     */
    public abstract void onItemClick(int index);

    /**
     * 广告切换时回调
     *
     * @param view  切换至view
     * @param index 广告位置
     */
    public void onViewSwitched(View view, int index) {
    }
}
