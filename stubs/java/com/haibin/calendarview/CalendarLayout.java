// Stand-in for CalendarView (com.haibin:calendarview): the layout around a CalendarView and its content
// that expands the calendar to the month or shrinks it to the week of the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private CalendarView mCalendarView;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                mCalendarView = (CalendarView) child;
            }
        }
    }

    public boolean isExpand() {
        return mCalendarView == null || !mCalendarView.isWeekMode();
    }

    /** 展开为月视图，duration 为淡入时长（毫秒） */
    public boolean expand(int duration) {
        return switchMode(false, duration);
    }

    /** 收起为周视图 */
    public boolean shrink(int duration) {
        return switchMode(true, duration);
    }

    private boolean switchMode(boolean weekMode, int duration) {
        if (mCalendarView == null || mCalendarView.isWeekMode() == weekMode) {
            return false;
        }
        // The stub swaps the month and week views at once and only fades the calendar in over
        // duration milliseconds. The library instead slides the content to expand or shrink it.
        mCalendarView.setWeekMode(weekMode);
        mCalendarView.setAlpha(0f);
        mCalendarView.animate().alpha(1f).setDuration(duration);
        return true;
    }
}
