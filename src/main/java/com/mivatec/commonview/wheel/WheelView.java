/*
 * Vertical stack of a fixed number of text rows that shows one adapter item in the middle slot and
 * its neighbours above and below. There is no smooth scrolling: a drag changes the current index
 * one step per row height, and every row is refilled. setCurrentItem is the single path that
 * changes the index and notifies change listeners. rebuild refills the slots from the adapter,
 * reusing each slot's view. Scroll listeners hear the start of a drag on its first move and its
 * end on up or cancel, and dispatchDraw adds the hint lines and optional fades around the middle
 * slot.
 */
package com.mivatec.commonview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示 visibleItems 项，当前项在中间，上下有两条提示线。
 * 上下拖动每经过一项高度，当前项变一次并通知 OnWheelChangedListener；
 * 按下后开始拖动、抬起时通知 OnWheelScrollListener。
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter viewAdapter;
    /**
     * Index into the adapter. rebuild lowers it to the last item when the adapter shrinks, without
     * notifying listeners.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean drawShadows = true;
    private int rectMargin;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * One view per visible row, top to bottom, kept in the same order as this layout's children.
     */
    private final List<View> slots = new ArrayList<>();
    /**
     * Created on the first draw with shadows on, then reused.
     */
    private GradientDrawable topShadow, bottomShadow;

    /**
     * Y position at which the last whole-row step was counted during a drag.
     */
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        hintPaint.setColor(0xffdddddd);
        hintPaint.setStrokeWidth(2);
    }

    /**
     * Existing children and slots are dropped before rebuild, so the new adapter never receives
     * views built by the old one.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        removeAllViews();
        slots.clear();
        rebuild();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Clamped to at least one. Rows are rebuilt from scratch because the slot count changes.
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        removeAllViews();
        slots.clear();
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；越界时不变。改变时通知 OnWheelChangedListener。
     */
    public void setCurrentItem(int index) {
        // Setting the same index is ignored, so no listener fires and the rows are not refilled.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Listeners are iterated over a copy, so a callback may add listeners without disturbing
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    /**
     * 中间两条提示线的颜色
     */
    public void setColorHint(int color) {
        hintPaint.setColor(color);
        invalidate();
    }

    /**
     * 提示线左右留出的距离（px）
     */
    public void setRectMargin(int margin) {
        rectMargin = margin;
        invalidate();
    }

    /**
     * 按当前项重新填充各行：中间行是当前项，越界的行占位不显示。
     */
    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // An empty adapter leaves the wheel with no rows; onTouchEvent then ignores touches and
        // dispatchDraw draws no hint lines.
        if (count == 0) {
            removeAllViews();
            slots.clear();
            return;
        }
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        // With five visible rows and current item 1, first is -1: row 0 is out of range and
        // hidden, and rows 1 to 4 show items 0 to 3.
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            boolean inRange = index >= 0 && index < count;
            View old = i < slots.size() ? slots.get(i) : null;
            // Out-of-range rows still get a real view, built for the nearest valid index, because
            // the adapter returns null outside its range. Those rows are INVISIBLE, so they keep
            // their space and the middle row stays centred.
            View view = viewAdapter.getItem(inRange ? index : Math.max(0, Math.min(index, count - 1)), old, this);
            view.setVisibility(inRange ? VISIBLE : INVISIBLE);
            // The adapter usually fills and returns the view passed in, so a child is replaced
            // only when a different view comes back. It is inserted at index i so child order
            // matches slot order.
            if (view != old) {
                if (old != null) {
                    removeView(old);
                    slots.set(i, view);
                } else {
                    slots.add(view);
                }
                addView(view, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so child rows never receive touches and the whole drag is handled
        // here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || slots.isEmpty()) {
            return false;
        }
        // The top row's height is the step size. It is at least 1 so the step loop below always
        // ends.
        int itemHeight = Math.max(1, slots.get(0).getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                float dy = event.getY() - lastY;
                // Example: with a row height of 40, a 95-pixel downward drag moves two items back
                // and keeps 15 pixels toward the next step. At the first or last item
                // setCurrentItem does nothing but lastY still advances, so overshoot does not
                // build up.
                while (Math.abs(dy) >= itemHeight) {
                    // 向下拖出现上一项，向上拖出现下一项
                    setCurrentItem(currentItem + (dy > 0 ? -1 : 1));
                    lastY += dy > 0 ? itemHeight : -itemHeight;
                    dy = event.getY() - lastY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With three visible rows the middle slot is index 1.
        int center = visibleItems / 2;
        if (center >= slots.size()) {
            return;
        }
        View middle = slots.get(center);
        int left = rectMargin;
        int right = getWidth() - rectMargin;
        canvas.drawLine(left, middle.getTop(), right, middle.getTop(), hintPaint);
        canvas.drawLine(left, middle.getBottom(), right, middle.getBottom(), hintPaint);
        // The fades run from the top edge to the middle row's top, and from its bottom to the
        // bottom edge.
        if (drawShadows) {
            if (topShadow == null) {
                int[] colors = {0xeeffffff, 0x00ffffff};
                topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            }
            topShadow.setBounds(0, 0, getWidth(), middle.getTop());
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, middle.getBottom(), getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
