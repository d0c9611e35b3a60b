/*
 * Shows one month as a calendar grid and lets the user toggle the days to schedule, then returns
 * them to the caller. initView and getList compute the year, the month, the weekday offset of the
 * 1st and the number of days, then fetch that month's day entries through findByDate. success
 * copies the entries into dayList, marks again the days already chosen, and hands the offset and
 * length to the adapter. Taps toggle a day in list, which is kept across month changes. The
 * confirm button returns list together with a comma-joined label.
 */
package com.alvavia.cosmeticapp.activity.business.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSchedulingDate;
import com.alvavia.cosmeticapp.bean.BeanSchedule1;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择
 */
public class ActivitySchedulingDate extends BaseActivity implements AdapterSchedulingDate.OnLookSchedulClick {

    private static final int HTTP_FIND_BY_DATE = 1;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Bind(id = R.id.leftMonth)
    ImageView leftMonth;
    @Find(R.id.tvDate)
    TextView tvDate;
    @Bind(id = R.id.rightMonth)
    ImageView rightMonth;
    private AdapterSchedulingDate adapterSchedulingDate;
    /**
     * Day entries for the month on screen. The adapter shares this list, and every fetch replaces
     * its contents.
     */
    private List<BeanSchedule1.DataBean> dayList = new ArrayList<>();
    private String userId = "";
    private int year;
    private int month;
    private int begin;  //本月1日的星期（0为周日）
    private int end;  //本月最后一天
    /**
     * Chosen dates, held as the time strings of the day entries and kept across months; this is
     * the list returned to the caller.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_FIND_BY_DATE) {
            BeanSchedule1 beanSchedule1 = new Gson().fromJson(result, BeanSchedule1.class);
            // On a non-zero code the previous month's entries stay in the grid.
            if (beanSchedule1.getCode() != 0) {
                return;
            }
            this.dayList.clear();
            this.dayList.addAll(beanSchedule1.getData());

            // Fresh entries arrive unselected, so days chosen earlier, even before switching
            // months and back, are marked again by matching their time strings.
            if (list.size() != 0) {
                for (BeanSchedule1.DataBean dataBean : dayList) {
                    for (String s : list) {
                        if (TextUtils.equals(dataBean.getTime(), s)) {
                            dataBean.setSelected(true);
                        }
                    }
                }
            }
            // The offset and length are set only now, together with the new data, so the grid
            // layout and its entries change in the same refresh.
            adapterSchedulingDate.setBegin(begin);
            adapterSchedulingDate.setEnd(end);
            adapterSchedulingDate.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_date;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择日期");
        // The stored user id, or "0" when none is stored, is sent with each month query.
        userId = new SharedPreferenceUtil(this).getString("userId", "0");
        Calendar caD = Calendar.getInstance();
        year = caD.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added; month stays 1-based from here on.
        month = caD.get(Calendar.MONTH) + 1;

        caD.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives 0 for Sunday through 6 for Saturday:
        // the column of the 1st.
        begin = caD.get(Calendar.DAY_OF_WEEK) - 1;
        // roll changes the day without changing the month, so rolling day 1 back by one wraps to
        // the last day: 30 for April, or 29 for a leap-year February.
        caD.roll(Calendar.DAY_OF_MONTH, -1);
        end = caD.get(Calendar.DAY_OF_MONTH);

        tvDate.setText(year + "年" + month + "月");

        adapterSchedulingDate = new AdapterSchedulingDate(this, dayList);
        adapterSchedulingDate.setOnLookSchedulClick(this);
        recycler.setAdapter(adapterSchedulingDate);
        // The query date is the last day of the month on screen.
        apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);

        setBarRightTitle("确定", v -> {
            if (list.size() == 0) {
                CentralToastUtil.error("请至少选择一天，作为排班时间");
                return;
            }
            Bundle bundle = new Bundle();
            // The label joins the dates with commas for the caller's text view, while dateList
            // carries the list itself.
            bundle.putString("times", StringUtils.listToString(list, ','));
            bundle.putSerializable("dateList", (Serializable) list);
            setResult(ActivitySchedulingDate.this.RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
    }

    @Click(id = {R.id.leftMonth, R.id.rightMonth})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftMonth:
                getList(1);
                break;
            case R.id.rightMonth:
                getList(2);
                break;

        }
    }

    @Override
    public void onLookSchedulClick(View view, int position) {
        try {
            BeanSchedule1.DataBean dataBean = dayList.get(position);
            // Only days from today through the last day of next month can be toggled. The 0-based
            // month plus 2 gives next month's number in the 1-based form that getList also passes.
            // Today itself passes, since only earlier stamps are rejected.
            long stamp = DateUtil.dateToStampLong(DateUtil.getTime("yyyy-MM-dd"));
            long stamp2 = DateUtil.dateToStampLong(dataBean.getTime());
            long stamp1 = DateUtil.dateToStampLong(DateUtil.getLastDayOfMonth(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 2, "yyyy-MM-dd"));
            if (stamp2 < stamp || stamp2 > stamp1) {
                CentralToastUtil.error("当前日期不在有效期内");
                return;
            }
            // A tap on a chosen day clears it and drops its string from list; a tap on any other
            // day marks it and appends it.
            if (dataBean.isSelected()) {
                dataBean.setSelected(false);
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i), dataBean.getTime()))
                        if (!dataBean.isSelected()) {
                            list.remove(i);
                        }
                }
            } else {
                dataBean.setSelected(true);
                list.add(dataBean.getTime());
            }
            adapterSchedulingDate.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getList(int click) {
        // A value of 1 steps back one month and any other value steps forward. Crossing a year
        // edge also moves the year: stepping back from month 1 gives month 12 of the previous
        // year.
        if (click == 1) {
            if (month == 1) {
                year = year - 1;
                month = 12;
            } else {
                month = month - 1;
            }
        } else {
            if (month == 12) {
                year = year + 1;
                month = 1;
            } else {
                month = month + 1;
            }
        }
        // Repeats the offset and day-count calculation of initView for the newly chosen month.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month - 1);

        instance.set(Calendar.DAY_OF_MONTH, 1);
        begin = instance.get(Calendar.DAY_OF_WEEK) - 1;
        instance.roll(Calendar.DAY_OF_MONTH, -1);
        end = instance.get(Calendar.DAY_OF_MONTH);

        tvDate.setText(year + "年" + month + "月");

        apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);
    }
}
