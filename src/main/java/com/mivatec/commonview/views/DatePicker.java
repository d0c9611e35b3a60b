/*
 * A horizontal row of three wheels for year, month and day, where the day list is rebuilt from the
 * chosen year and month. The selection lives in toyearIndex (an index into years) and in month and
 * day (both 1-based). Wheel changes update these fields and report year, month and day to the
 * listener. The adapters read the outer fields when they are built and when items are drawn, so
 * styling setters rebuild them and then reselect the stored position.
 */
package com.mivatec.commonview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.wheel.OnWheelChangedListener;
import com.mivatec.commonview.wheel.OnWheelScrollListener;
import com.mivatec.commonview.wheel.WheelView;
import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    private BaseWheelAdapter yearAdapter, monthAdapter, dayAdapter;
    private WheelView yearWheel, monthWheel, dayWheel;
    /**
     * years runs from startYear to endYear inclusive, months from 1 to 12, and days from 1 to the
     * last day of the selected month.
     */
    private ArrayList<Integer> years, months, days;
    /**
     * year holds a year value, while month and day are 1-based; the wheels use 0-based items.
     */
    private int year, month, day;
    private int focusColor = 0xff333333;
    private int unFocusColor = 0xff999999;
    /**
     * endYear is set to the current year in initView.
     */
    private int startYear = 1900, endYear;
    /**
     * This is an index into years, not a year value; BaseWheelAdapter highlights this item.
     */
    private int toyearIndex;

    private int textSize = 16;
    private Calendar calendar;

    /**
     * Pixel padding applied above and below each item's text when getItem builds it.
     */
    private int margin = 0;

    public DatePicker(Context context) {
        super(context);
        this.initView(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private OnDateChangListener onDateChangListener;

    public interface OnDateChangListener {

        void dateChanged(int year, int month, int day);
    }

    public void setOnDateChangListener(OnDateChangListener onDateChangListener) {
        this.onDateChangListener = onDateChangListener;
    }

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);
        calendar = Calendar.getInstance();
        endYear = calendar.get(Calendar.YEAR);
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        // initArray reads today's date from calendar, so calendar must be set first; it fills the
        // lists that initAdapter converts.
        initArray();
        LayoutParams WParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One weighted params object is shared by all three wheels, so the row width is split
        // evenly.
        WParam.weight = 1;
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        // The wheels must exist before this, because initAdapter attaches the adapters to them.
        initAdapter();
        bindParmas(WParam, yearWheel, monthWheel, dayWheel);
        initWheelView(yearWheel, monthWheel, dayWheel);
        addViews(yearWheel, monthWheel, dayWheel);
        yearWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);
        monthWheel.addChangingListener(this);
        monthWheel.addScrollingListener(this);
        dayWheel.addChangingListener(this);
        dayWheel.addScrollingListener(this);
        // Selects today's date as computed by initArray.
        initLocation(toyearIndex, month, day);
    }

    public void setDate(int year, int month, int day) {
        int yearindex = 0;
        // Linear search; a year outside the range leaves index 0, the first year.
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i) == year) {
                yearindex = i;
                break;
            }
        }
        toyearIndex = yearindex;
        this.month = month;
        this.day = day;
        // Adapters are rebuilt so getItem highlights the new selection.
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    protected void initLocation(int year, int month, int day) {
        yearWheel.setCurrentItem(year);
        // The wheels are 0-based: month 3 and day 5 select items 2 and 4.
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        // Storing the selection lets later rebuilds restore it.
        toyearIndex = year;
        this.month = month;
        this.day = day;
    }

    public void setTextSize(int size) {
        this.textSize = size;
        // textSize and the colours are read in the BaseWheelAdapter constructor, so they only
        // apply to new adapters, after which the position is reselected.
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    public void setColorHint(int color) {
        yearWheel.setColorHint(color);
        monthWheel.setColorHint(color);
        dayWheel.setColorHint(color);
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    public void setRectMargin(int margin) {
        yearWheel.setRectMargin(margin);
        monthWheel.setRectMargin(margin);
        dayWheel.setRectMargin(margin);
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    public void setTextMargin(int margin) {
        // margin is read in getItem, so it applies to item views built after this; invalidate asks
        // the wheels to redraw.
        this.margin = margin;
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    public void setFocusTextColor(int color) {
        focusColor = color;
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    public void setUnFocusTextColor(int color) {
        unFocusColor = color;
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    protected void setTextViewColor(String text, BaseWheelAdapter adapter) {
        // Matches items by their shown text, such as "12月". The match is coloured focusColor and
        // every other tracked view unFocusColor.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            if (text.equals(currentText)) {
                textView.setTextColor(focusColor);
            } else {
                textView.setTextColor(unFocusColor);
            }
        }
    }

    protected void initArray() {
        years.clear();
        months.clear();
        days.clear();
        // -1 means the current year was not found, until the loop ends.
        toyearIndex = -1;
        int i = 0;
        for (int year = startYear; year <= endYear; year++) {
            i++;
            years.add(year);
            if (year == calendar.get(Calendar.YEAR)) {
                toyearIndex = i - 1;
            }
        }
        // If the current year lies outside startYear..endYear, the last year is selected; for
        // example, 1900..1999 gives index 99.
        if (toyearIndex == -1) {
            toyearIndex = years.size() - 1;
        }
        // year, month and day reset to today whatever the range; month adds 1 because Calendar
        // months start at 0.
        year = calendar.get(Calendar.YEAR);

        for (int i1 = 1; i1 <= 12; i1++) {
            months.add(i1);
        }
        month = calendar.get(Calendar.MONTH) + 1;

        // The day count follows today's year and month, e.g. 28 or 29 for February.
        for (int i1 = 1; i1 <= getMaxDay(year, month); i1++) {
            days.add(i1);
        }
        day = calendar.get(Calendar.DATE);
    }

    private void initDays() {
        days.clear();
        // Sizes the list from the year and month fields, so callers set those first.
        for (int i = 1; i <= getMaxDay(year, month); i++) {
            days.add(i);
        }
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        // Rebuilding the range also resets the selection to today.
        initArray();
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        initArray();
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    protected String[] getStringArray(ArrayList<Integer> arrayList, String sign) {
        String[] strings = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            // For example, [1, 2] with the month suffix gives "1月" and "2月".
            strings[i] = String.valueOf(arrayList.get(i)) + sign;
        }
        return strings;
    }

    protected void initAdapter() {
        yearAdapter = new BaseWheelAdapter(getContext(), getStringArray(years, "年"), 0);
        monthAdapter = new BaseWheelAdapter(getContext(), getStringArray(months, "月"), 1);
        dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
    }

    public int getMaxDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        // 先置为1号，避免当前日期大于目标月天数时溢出到下个月
        a.set(Calendar.DATE, 1);
        a.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1; getActualMaximum then yields 28 to 31.
        a.set(Calendar.MONTH, month - 1);
        return a.getActualMaximum(Calendar.DATE);
    }

    protected void bindParmas(LayoutParams WParam, View... views) {
        for (View v : views) {
            v.setLayoutParams(WParam);
        }
    }

    protected void addViews(View... views) {
        for (View v : views) {
            addView(v);
        }
    }

    protected void initWheelView(WheelView... views) {
        for (WheelView view : views) {
            view.setVisibleItems(3);
            view.setDrawShadows(false);
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // When a scroll settles, the item whose text equals the final selection is recoloured as
        // focused.
        if (wheel == yearWheel) {
            String currentText = yearAdapter.getItemText(wheel.getCurrentItem()).toString();
            setTextViewColor(currentText, yearAdapter);
        } else if (wheel == monthWheel) {
            String currentText = monthAdapter.getItemText(wheel.getCurrentItem()).toString();
            setTextViewColor(currentText, monthAdapter);
        } else if (wheel == dayWheel) {
            String currentText = dayAdapter.getItemText(wheel.getCurrentItem()).toString();
            setTextViewColor(currentText, dayAdapter);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == yearWheel) {
            String currentText = yearAdapter.getItemText(newValue).toString();
            setTextViewColor(currentText, yearAdapter);
            // A year change resets the month wheel to item 0 (month 1), rebuilds days for that
            // month and selects day 1.
            toyearIndex = newValue;
            year = years.get(newValue);

            monthWheel.setCurrentItem(0);
            month = months.get(0);

            // Must run after month is set, because the list size comes from year and month.
            initDays();

            day = days.get(0);

            monthWheel.setViewAdapter(monthAdapter);

            // A new day adapter is needed because its strings are fixed at construction; e.g. a
            // 30-day month gives 30 items.
            dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);
            dayWheel.setViewAdapter(dayAdapter);

            dayWheel.setCurrentItem(0);
        } else if (wheel == monthWheel) {
            String currentText = monthAdapter.getItemText(newValue).toString();
            setTextViewColor(currentText, monthAdapter);
            // The value comes from the list, so item 1 gives month 2; the days are then rebuilt
            // and the day resets to 1.
            month = months.get(newValue);

            initDays();

            day = days.get(0);

            dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);
            dayWheel.setViewAdapter(dayAdapter);

            dayWheel.setCurrentItem(0);
        } else if (wheel == dayWheel) {
            String currentText = dayAdapter.getItemText(newValue).toString();
            setTextViewColor(currentText, dayAdapter);
            // A day change only updates day.
            day = days.get(newValue);
        }

        // Reported after every change, with month and day 1-based.
        if (onDateChangListener != null) {
            onDateChangListener.dateChanged(year, month, day);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Text adapter for one wheel. type 0, 1 or 2 selects whether toyearIndex, month or day decides
     * the focused item. It reads those outer fields live.
     */
    protected class BaseWheelAdapter extends AbstractWheelTextAdapter {
        private String[] strings;
        private int type;

        protected BaseWheelAdapter(Context context, String[] strings, int type) {
            super(context);
            // Colour and size are captured here, which is why the outer setters build new
            // adapters.
            setTextColor(unFocusColor);
            setTextSize(textSize);
            this.strings = strings;
            this.type = type;
        }

        @Override
        public int getItemsCount() {
            return strings.length;
        }

        @Override
        public View getItem(int i, View view, ViewGroup viewGroup) {
            View itemView = super.getItem(i, view, viewGroup);
            // Highlights by 0-based item index: toyearIndex directly, and month - 1 and day - 1
            // for the other wheels.
            if (type == 0 && i == toyearIndex) {
                ((TextView) itemView).setTextColor(focusColor);
            } else if (type == 1 && i == month - 1) {
                ((TextView) itemView).setTextColor(focusColor);
            } else if (type == 2 && i == day - 1) {
                ((TextView) itemView).setTextColor(focusColor);
            }

            TextView textView = (TextView) itemView;
            textView.setPadding(0, margin, 0, margin);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

            // When layout params exist, items stretch to the wheel width, so the centred text sits
            // mid-column.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(lp);
            }

            return itemView;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return strings[index];
        }
    }

}
