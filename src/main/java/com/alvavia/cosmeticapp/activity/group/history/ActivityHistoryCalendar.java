/*
 * Lets the user pick a day from a month calendar and opens that day's group messages in
 * ActivityGroupHistoryMember. A label tracks the year and month being shown. A clicked day is
 * turned into a year-month-day string and sent with type 2 and the groupId this screen was started
 * with.
 */
package com.alvavia.cosmeticapp.activity.group.history;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.DateUtil;

public class ActivityHistoryCalendar extends BaseActivity implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {


    @Find(R.id.calendar)
    CalendarView calendar;
    @Find(R.id.nowDate)
    TextView nowDate;

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("按日期选择");

        calendar.setOnMonthChangeListener(this);
        calendar.setOnCalendarSelectListener(this);

        // Starts the label at today's date before any month change arrives.
        nowDate.setText("当前日期:" + calendar.getCurYear() + "年" + DateUtil.dateRepairZero(calendar.getCurMonth()) + "月" + calendar.getCurDay() + "日");
    }

    @Override
    public void success(int requestCodeJ, String result) {

    }

    @Override
    public void failure(int requestCode, int httpFailureCode, Throwable failThrowable) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history_calendar;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the year and month follow the page being shown; the day is always today's, taken
        // from getCurDay.
        nowDate.setText("当前日期:" + year + "年" + DateUtil.dateRepairZero(month) + "月" + calendar.getCurDay() + "日");
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only selections made by a click open the result screen; other selection events are
        // ignored.
        if (isClick) {
            // Joined with hyphens after passing month and day through DateUtil.dateRepairZero. The
            // string must be in a form DateUtil can parse in ActivityGroupHistoryMember.
            String beginDate = calendar.getYear() + "-" + DateUtil.dateRepairZero(calendar.getMonth()) + "-" + DateUtil.dateRepairZero(calendar.getDay());
            Bundle bundle = new Bundle();
            bundle.putString("groupId", getIntent().getStringExtra("groupId"));
            bundle.putString("date", beginDate);
            bundle.putInt("type", 2);
            startActivity(new Intent(this, ActivityGroupHistoryMember.class).putExtras(bundle));
        }
    }
}
