/*
 * Builds in code a dialog anchored to the bottom of the screen, with a title, a date wheel
 * spanning ten years either side of the stored year, an optional time wheel and a confirm button.
 * The chosen values live in the year to minute fields. The constructor sets them to the current
 * time, and the wheels' change listeners overwrite them, so they persist between shows of the same
 * instance. Confirming formats them with two-digit parts, passes the text to DateChooseInterface
 * and dismisses. The title and time-wheel setters only take effect if called before
 * showDateChooseDialog.
 */
package com.alvavia.cosmeticapp.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.DatePicker;
import com.mivatec.commonview.views.TimePicker;

import java.util.Calendar;

/**
 * 底部弹出的滚轮日期(时间)选择框。确定后回传 "yyyy-MM-dd"，显示时间时为 "yyyy-MM-dd HH:mm"
 */
public class DateChooseWheelViewDialog {

    public interface DateChooseInterface {
        /**
         * @param withTime 是否带时间
         */
        void getDateTime(String time, boolean withTime);
    }

    private final Context context;
    private final DateChooseInterface dateChooseInterface;
    private boolean timePickerGone;
    private String title = "选择时间";
    /**
     * month is 1-based, because the constructor adds 1 to Calendar.MONTH.
     */
    private int year, month, day, hour, minute;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1, which matches the text built on confirm.
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    /**
     * true 只选日期
     */
    public void setTimePickerGone(boolean gone) {
        this.timePickerGone = gone;
    }

    public void setDateDialogTitle(String title) {
        this.title = title;
    }

    public void showDateChooseDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);

        DatePicker datePicker = new DatePicker(context);
        // The range follows the stored year at show time: a stored year Y gives Y-10 to Y+10.
        datePicker.setStartYear(year - 10);
        datePicker.setEndYear(year + 10);
        datePicker.setDate(year, month, day);
        datePicker.setOnDateChangListener((y, m, d) -> {
            year = y;
            month = m;
            day = d;
        });
        root.addView(datePicker);

        TimePicker timePicker = new TimePicker(context);
        timePicker.setOnTimeChangeListener((h, min) -> {
            hour = h;
            minute = min;
        });
        // The time wheel is still built and its listener still updates hour and minute; only its
        // visibility changes.
        timePicker.setVisibility(timePickerGone ? View.GONE : View.VISIBLE);
        root.addView(timePicker);

        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // Month 3 and day 5 give "-03-05" after the year.
            String date = year + "-" + zero(month) + "-" + zero(day);
            if (timePickerGone) {
                dateChooseInterface.getDateTime(date, false);
            } else {
                // withTime true tells the callback that the text ends in " HH:mm"; hour 9 and
                // minute 7 give " 09:07".
                dateChooseInterface.getDateTime(date + " " + zero(hour) + ":" + zero(minute), true);
            }
            dialog.dismiss();
        });
        root.addView(ok);

        dialog.setContentView(root);
        dialog.show();
        // Bottom gravity and full width are applied to the window after show().
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static String zero(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }
}
