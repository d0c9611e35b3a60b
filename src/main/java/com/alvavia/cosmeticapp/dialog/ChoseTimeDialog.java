/*
 * Shows a date picker and a time picker from the bottom of the screen and returns the chosen date
 * and time. initView sets the fields to the current moment, with the month as 1–12. The two
 * pickers' listeners then overwrite those fields as the user scrolls. The "fromToday" intent extra
 * picks the start year and turns on a check in ok() that rejects a day before today in the current
 * year. ok() packs each part into the result intent, together with a "yyyy-MM-dd HH:mm" style
 * string.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivatec.commonview.views.DatePicker;
import com.mivatec.commonview.views.TimePicker;
import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.annotation.LaunchMode;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LaunchMode(1)
public class ChoseTimeDialog extends BaseDialog {

    @Find
    DatePicker chose_date;
    @Find
    TimePicker chose_time;
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    /**
     * The selected date, with month counted from 1. It starts as today, so an untouched picker
     * returns the current date.
     */
    private int year, month, day;
    /**
     * The selected time on a 24-hour clock (HOUR_OF_DAY), starting at the current hour and minute.
     */
    private int hour, minute;
    private boolean fromToday;

    public ChoseTimeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_time);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        fromToday = getIntent().getBooleanExtra("fromToday", false);
        //当前年份，月份，日期，小时，分钟
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based. The increment brings it to the 1–12 form that ok()
        // compares and formats.
        month++;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        chose_date.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_date.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_time.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setMilitary_type(0);
        chose_time.hideMark();

        if (fromToday) {
            chose_date.setStartYear(year);
        } else {
            chose_date.setStartYear(year - 10);
        }
        chose_date.setEndYear(year + 10);
        // The listener parameters shadow the fields, so "this." is needed to store the picker's
        // values.
        chose_date.setOnDateChangListener((year, month, day) -> {
            this.year = year;
            this.month = month;
            this.day = day;
        });
        // Same pattern for the time picker: it keeps hour and minute current for ok().
        chose_time.setOnTimeChangeListener((hour, minute) -> {
            this.hour = hour;
            this.minute = minute;
        });
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        if (fromToday) {
            Calendar calendar = Calendar.getInstance();
            // Only the date is checked, and only within the current year. Hour and minute are not
            // compared, so an earlier time on today's date is accepted.
            if (year == calendar.get(Calendar.YEAR)) {
                if (month < calendar.get(Calendar.MONTH) + 1 || (month == calendar.get(Calendar.MONTH) + 1 && day < calendar.get(Calendar.DAY_OF_MONTH))) {
                    CentralToastUtil.error("日期不能小于今日");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);
        // Every part is padded to two digits. For example, month 3, day 7, hour 9 and minute 5
        // give year + "-03-07 09:05".
        intent.putExtra("date", year + "-" + format(month) + "-" + format(day) + " " + format(hour) + ":" + format(minute));
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    private String format(int i) {
        // Adds a leading "0" to values up to 9, so 5 becomes "05" and 30 stays "30".
        return (i > 9 ? "" : "0") + i;
    }

    @Override
    public void show() {
        super.show();
        showAtBottom();
    }
}
