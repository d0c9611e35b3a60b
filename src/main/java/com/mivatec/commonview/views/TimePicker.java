/*
 * Builds a row of three wheels for choosing a time of day, starting from the current clock time.
 * The selected time is kept as a 24-hour hour plus a minute. initWheels rebuilds every wheel's
 * items from that value whenever the format or text margin changes. onChanged turns the wheels'
 * positions back into a 24-hour time and passes it to the listener. The initializing flag keeps
 * the two paths apart, so positioning wheels during a rebuild is never reported as a user change.
 */
package com.mivatec.commonview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.wheel.OnWheelChangedListener;
import com.mivatec.commonview.wheel.WheelView;
import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.Calendar;

/**
 * 时间滚轮：上午/下午标记、小时、分钟，初始为当前时间。
 * military_type 为 0 时小时为 0-23，为 1（默认）时为 12 小时制并显示上午/下午；
 * hideMark 隐藏上午/下午一列。回调的小时总是 24 小时制。
 */
public class TimePicker extends LinearLayout implements OnWheelChangedListener {
    /**
     * The mark wheel uses index 0 for morning and 1 for afternoon; the hour wheel index is the
     * hour within the current format.
     */
    private final WheelView markWheel, hourWheel, minuteWheel;
    /**
     * Zero selects 24-hour mode; any other value selects 12-hour mode with the mark wheel.
     */
    private int militaryType = 1;
    /**
     * Kept so that a later format change does not make the mark wheel visible again.
     */
    private boolean markHidden;
    /**
     * True only inside initWheels; onChanged ignores wheel events while it is set.
     */
    private boolean initializing;
    /**
     * hour is always held in 24-hour form, 0 to 23, whatever the display format.
     */
    private int hour, minute;
    /**
     * Top and bottom padding in pixels that TextAdapter applies to every item view.
     */
    private int margin;
    private final int focusColor = 0xff333333;
    private final int unFocusColor = 0xff999999;
    private OnTimeChangeListener onTimeChangeListener;

    public interface OnTimeChangeListener {
        void timeChanged(int hour, int minute);
    }

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        markWheel = new WheelView(context);
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        // All three wheels get equal width (zero width, weight 1), show three rows, and report
        // changes to this picker.
        for (WheelView wheel : new WheelView[]{markWheel, hourWheel, minuteWheel}) {
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            wheel.setVisibleItems(3);
            wheel.setDrawShadows(false);
            wheel.addChangingListener(this);
            addView(wheel, params);
        }
        // Runs after the wheels are added and hour/minute are read, so the first build selects the
        // current time.
        initWheels();
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    /**
     * Rebuilds the wheels at once; the selected time is kept and shown in the new format.
     */
    public void setMilitary_type(int militaryType) {
        this.militaryType = militaryType;
        initWheels();
    }

    /**
     * Only hides the column: in 12-hour mode onChanged still adds 12 when the mark wheel is at 1,
     * so its position still counts.
     */
    public void hideMark() {
        markHidden = true;
        markWheel.setVisibility(GONE);
    }

    public void setColorHint(int color) {
        markWheel.setColorHint(color);
        hourWheel.setColorHint(color);
        minuteWheel.setColorHint(color);
    }

    /**
     * Rebuilds the adapters so the new padding reaches every item view.
     */
    public void setTextMargin(int margin) {
        this.margin = margin;
        initWheels();
    }

    /**
     * 按当前制式重建各列并选中 hour:minute
     */
    private void initWheels() {
        initializing = true;
        boolean twelve = militaryType != 0;
        markWheel.setVisibility(twelve && !markHidden ? VISIBLE : GONE);
        // In 12-hour mode index 0 is labelled 12, so index 0 means hour 12 with the mark at 1 and
        // hour 0 with the mark at 0.
        String[] hours = new String[twelve ? 12 : 24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = (twelve ? (i == 0 ? 12 : i) : i) + "时";
        }
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            minutes[i] = (i < 10 ? "0" : "") + i + "分";
        }
        // Copies are taken before the adapters change and written back at the end, so the stored
        // time is the one the rebuild started from.
        int h = hour, m = minute;
        markWheel.setViewAdapter(new TextAdapter(getContext(), new String[]{"上午", "下午"}, markWheel));
        hourWheel.setViewAdapter(new TextAdapter(getContext(), hours, hourWheel));
        minuteWheel.setViewAdapter(new TextAdapter(getContext(), minutes, minuteWheel));
        // Positions are set only after all adapters are in place, because setViewAdapter keeps the
        // wheel's previous index. For example, hour 15 in 12-hour mode selects mark 1 and hour
        // index 3.
        markWheel.setCurrentItem(h >= 12 ? 1 : 0);
        hourWheel.setCurrentItem(twelve ? h % 12 : h);
        minuteWheel.setCurrentItem(m);
        hour = h;
        minute = m;
        initializing = false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (initializing) {
            return;
        }
        // Example: mark at 1 and hour index 3 gives 15; mark at 0 and index 0 gives 0.
        if (militaryType != 0) {
            hour = hourWheel.getCurrentItem() + (markWheel.getCurrentItem() == 1 ? 12 : 0);
        } else {
            hour = hourWheel.getCurrentItem();
        }
        minute = minuteWheel.getCurrentItem();
        if (onTimeChangeListener != null) {
            onTimeChangeListener.timeChanged(hour, minute);
        }
    }

    /**
     * Serves fixed string labels. The row matching its wheel's current item gets the focus color
     * and every other row the unfocused color.
     */
    private class TextAdapter extends AbstractWheelTextAdapter {
        private final String[] items;
        private final WheelView wheel;

        TextAdapter(Context context, String[] items, WheelView wheel) {
            super(context);
            this.items = items;
            this.wheel = wheel;
            setTextColor(unFocusColor);
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getItem(index, convertView, parent);
            // Color is set on every request, so WheelView's rebuild after a selection change
            // recolors each row as it is refilled.
            view.setTextColor(index == wheel.getCurrentItem() ? focusColor : unFocusColor);
            view.setPadding(0, margin, 0, margin);
            return view;
        }
    }
}
