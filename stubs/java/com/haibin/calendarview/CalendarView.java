// Stand-in for CalendarView (com.haibin:calendarview): a week bar over a month grid (or, when its
// CalendarLayout is shrunk, the week of the selected day). Today is selected at first; a tap selects a
// day, a swipe changes the month (or week); scheme marks come from setSchemeDate.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnViewChangeListener mViewChangeListener;
    private Class<?> mMonthViewClass = MonthView.class;
    private Class<?> mWeekViewClass = WeekView.class;
    private final Calendar mToday;
    private Calendar mSelected;
    /** 月模式下显示的月份的某天；周模式下显示的那一周里的某天 */
    private java.util.Calendar mShown;
    private boolean mWeekMode;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private BaseView mDayView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mShown = java.util.Calendar.getInstance();
        mToday = toCalendar(mShown);
        mSelected = mToday;
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rebuildDayView();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setMonthView(Class<?> cls) {
        mMonthViewClass = cls;
        rebuildDayView();
    }

    public void setWeekView(Class<?> cls) {
        mWeekViewClass = cls;
        rebuildDayView();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    /** 设置后立即以 isClick=false 通知当前选中的日子 */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    /** 标记的日子，键为 Calendar.toString()（yyyyMMdd） */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes != null ? schemes : new HashMap<>();
        rebuildDayView();
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    /** 由 CalendarLayout 切换月视图/周视图 */
    void setWeekMode(boolean weekMode) {
        if (mWeekMode == weekMode) {
            return;
        }
        mWeekMode = weekMode;
        mShown = toJava(mSelected);
        rebuildDayView();
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(!weekMode);
        }
    }

    void onDayClick(Calendar calendar) {
        mSelected = calendar;
        if (!mWeekMode && !calendar.isCurrentMonth()) {
            moveTo(toJava(calendar));
        } else {
            mDayView.mSelected = calendar;
            mDayView.invalidate();
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    /** 翻到下一页（direction=1）或上一页（-1） */
    void page(int direction) {
        java.util.Calendar next = (java.util.Calendar) mShown.clone();
        if (mWeekMode) {
            next.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            next.set(java.util.Calendar.DAY_OF_MONTH, 1);
            next.add(java.util.Calendar.MONTH, direction);
        }
        moveTo(next);
    }

    private void moveTo(java.util.Calendar shown) {
        boolean monthChanged = shown.get(java.util.Calendar.YEAR) != mShown.get(java.util.Calendar.YEAR)
                || shown.get(java.util.Calendar.MONTH) != mShown.get(java.util.Calendar.MONTH);
        mShown = shown;
        rebuildDayView();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private void rebuildDayView() {
        if (mDayView != null) {
            removeView(mDayView);
        }
        try {
            Class<?> cls = mWeekMode ? mWeekViewClass : mMonthViewClass;
            mDayView = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mDayView.mCalendarView = this;
        mDayView.mItems = buildItems();
        mDayView.mSelected = mSelected;
        addView(mDayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 月模式为含当月的六周，周模式为一周，均从周日开始 */
    private List<Calendar> buildItems() {
        java.util.Calendar day = (java.util.Calendar) mShown.clone();
        int month = day.get(java.util.Calendar.MONTH);
        if (!mWeekMode) {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Weeks always start on Sunday here, and the layout attributes are never read. The library
        // lets the layout choose the first day of the week.
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        int count = mWeekMode ? 7 : 42;
        for (int i = 0; i < count; i++) {
            Calendar calendar = toCalendar(day);
            calendar.setCurrentMonth(day.get(java.util.Calendar.MONTH) == month);
            calendar.setCurrentDay(calendar.isSameDay(mToday));
            Calendar scheme = mSchemes.get(calendar.toString());
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(calendar);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    private static Calendar toCalendar(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return date;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub sets no date range, so it never calls onCalendarOutOfRange. The library calls
         * it when a chosen day falls outside its set range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        /** true 为月视图，false 为周视图 */
        void onViewChange(boolean isMonthView);
    }
}
