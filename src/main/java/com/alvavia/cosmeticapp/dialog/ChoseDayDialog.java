/*
 * Shows a date picker from the bottom of the screen and returns the chosen year, month and day.
 * initView sets the fields to today's date, with the month as 1–12. The picker's change listener
 * then overwrites those fields while the user scrolls, so ok() sends whatever the picker last
 * reported. The "fromToday" intent extra picks the picker's year range and turns on a check in
 * ok(). That check rejects a day before today in the current year. Without the extra, the range
 * runs from ten years back to ten years ahead.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivatec.commonview.views.DatePicker;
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
public class ChoseDayDialog extends BaseDialog {

    @Find
    DatePicker chose_date;

    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    /**
     * The current selection, with month counted from 1. These start as today, so pressing OK
     * without scrolling returns today's date.
     */
    private int year, month, day;
    private boolean fromToday;

    public ChoseDayDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_day);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        fromToday = getIntent().getBooleanExtra("fromToday", false);
        //当前年份，月份，日期
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts January as 0. The increment makes month match the 1–12 values the
        // picker listener reports and ok() compares.
        month++;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        chose_date.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_date.setTextMargin(DpPxUtil.Dp2Px(context,10));
        // With fromToday the picker starts at the current year, which matches the
        // no-earlier-than-today check in ok(). Otherwise it starts ten years earlier.
        if (fromToday) {
            chose_date.setStartYear(year);
        } else {
            chose_date.setStartYear(year - 10);
        }
        chose_date.setEndYear(year+10);
        // The lambda parameters shadow the fields, so "this." is what writes the selection back
        // into the dialog.
        chose_date.setOnDateChangListener((year, month, day) -> {
            this.year = year;
            this.month = month;
            this.day = day;
        });
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        if (fromToday) {
            Calendar calendar = Calendar.getInstance();
            // Only a selection in the current year is compared. For example, if today is month 5
            // day 20, then month 4 (any day) or month 5 day 19 is rejected with a toast and the
            // dialog stays open. Month 5 day 20 passes.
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
        // The "date" extra joins the parts with dashes and pads month and day. For example, month
        // 3 day 7 gives year + "-03-07".
        intent.putExtra("date", year + "-" + format(month) + "-" + format(day));
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    private String format(int i) {
        // Pads to two digits by adding a leading "0" to values up to 9. For example, 7 becomes
        // "07" and 12 stays "12".
        return (i > 9 ? "" : "0") + i;
    }

    @Override
    public void show() {
        super.show();
        showAtBottom();
    }
}
