/*
 * Shows one month of schedule entries for a user as a calendar grid with a detail panel for the
 * chosen day, and lets the user add, view, edit or remove entries. year and month hold the shown
 * month. initView and getList compute the weekday offset of the 1st and the number of days, then
 * request that month keyed by its last day. success replaces dayList, passes begin and end to the
 * adapter and fills the panel through setData, which also decides whether the edit and remove
 * buttons appear. The panel and buttons open other screens or send a delete request. A successful
 * delete or a "smartSchedule" notice reloads the month.
 */
package com.alvavia.cosmeticapp.activity.business.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSchedule;
import com.alvavia.cosmeticapp.bean.BeanSchedule1;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitySchedule extends BaseActivity implements AdapterSchedule.OnLookSchedulClick, DataBusReceiver, View.OnClickListener {
    @Find(R.id.rightMonth)
    ImageView rightMonth;
    @Find(R.id.tvDate)
    TextView tvDate;
    @Find(R.id.leftMonth)
    ImageView leftMonth;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.layoutHavaData)
    ConstraintLayout layoutHavaData;
    @Find(R.id.layoutNullData)
    LinearLayout layoutNullData;
    @Find(R.id.sch_title)
    TextView sch_title;//日程标题
    @Find(R.id.sch_img)
    ImageView sch_img;//类型图标
    @Find(R.id.sch_content)
    TextView sch_content;//日程内容
    @Find(R.id.sch_add)
    ImageView sch_add;//新增
    @Find(R.id.sch_updata)
    ImageView sch_updata;//修改
    @Find(R.id.sch_delete)
    ImageView sch_delete;//移除
    /**
     * Shown year, and month counted 1 to 12. getList wraps both together when stepping past
     * January or December.
     */
    private int year;
    private int month;
    /**
     * begin is the weekday of the 1st counted from Sunday as 0 up to Saturday as 6. end is the
     * number of days in the shown month. Both are handed to the adapter after each load.
     */
    private int begin, end;
    private AdapterSchedule adapterSchedule;
    private List<BeanSchedule1.DataBean> dayList = new ArrayList<>();
    /**
     * Id of the entry in the panel; the remove request sends it. It is set by a tap, or by today's
     * entry when a month loads.
     */
    private int scheduleId = 0;
    private static final int HTTP_FIND_BY_DATE = 1;//获取月度日程列表
    private static final int HTTP_DEL = 2;//移除日程
    private int deleteIndex = 0;
    /**
     * Entry shown in the detail panel; written only by setData and null when the panel shows the
     * empty state.
     */
    private BeanSchedule1.DataBean dataBean;
    /**
     * Whose schedule is shown. It is sent with every load, delete and detail screen.
     */
    private String userId = "";
    private SharedPreferenceUtil sp;
    private boolean isFromCompany = false;//是否跳转自企业详情：true为是；false为否
    /**
     * Permission read from SharedPreferences once in initView. It enables the edit and remove
     * buttons without the entry's own btnState, and opens details as editable for entries dated
     * today or later.
     */
    private boolean appEditPlanBtn = false;

    @Override
    protected void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(this);
        appEditPlanBtn = sp.getBoolean("appEditPlanBtn",false);
        isFromCompany = getIntent().getBooleanExtra("isFromCompany", false);
        // A non-empty userId extra wins; otherwise the stored id of the signed-in user is used.
        userId = TextUtils.isEmpty(getIntent().getStringExtra("userId")) ? sp.getString("userId", "") : getIntent().getStringExtra("userId");
        // Without a userName extra the title reads as the user's own schedule; otherwise the name
        // is prefixed.
        setBarTitle(TextUtils.isEmpty(getIntent().getStringExtra("userName")) ? "我的日程" : getIntent().getStringExtra("userName") + "的日程");
        layoutHavaData.setOnClickListener(this);
        leftMonth.setOnClickListener(this);
        rightMonth.setOnClickListener(this);
        sch_add.setOnClickListener(this);
        sch_updata.setOnClickListener(this);
        sch_delete.setOnClickListener(this);
        adapterSchedule = new AdapterSchedule(this, dayList);
        adapterSchedule.setOnLookSchedulClick(this);
        recycler.setAdapter(adapterSchedule);

        //获取当前月第一天：
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to keep month in 1 to 12.
        month = c.get(Calendar.MONTH) + 1;
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives 0 for Sunday and 6 for Saturday.
        begin = c.get(Calendar.DAY_OF_WEEK) - 1;//注意:如果返回值为3,说明这个月1号是周三
        //获取月末最后一天：
        c.roll(Calendar.DAY_OF_MONTH, -1);//从1号回滚到本月最后一天
        // roll changes only the day field and wraps inside the month, so going back one day from
        // the 1st lands on the last day, for example 30 in a 30-day month.
        end = c.get(Calendar.DAY_OF_MONTH);//获取月末最后一天
        tvDate.setText(String.valueOf(year) + "年" + month + "月");
        // The month is requested by its last day formatted as yyyy-MM-dd.
        apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);
    }

    /**
     * upOrNext 1 steps to the previous month and any other value to the next. From month 1 it goes
     * to month 12 of the previous year, and from 12 to month 1 of the next.
     */
    private void getList(int upOrNext) {
        if (upOrNext == 1) {//上一月
            if (month == 1) {
                year--;
                month = 12;
            } else {
                month -= 1;
            }
        } else {//下一月
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month += 1;
            }
        }

        //获取当前月第一天：
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar.MONTH takes month minus 1. The day is set to 1 before any field is read, so the
        // lenient calendar cannot roll a day like 31 into the following month.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        begin = c.get(Calendar.DAY_OF_WEEK) - 1;//注意:如果返回值为3,说明这个月1号是周三
        //获取月末最后一天：
        c.roll(Calendar.DAY_OF_MONTH, -1);//从1号回滚到本月最后一天
        end = c.get(Calendar.DAY_OF_MONTH);//获取月末最后一天
        tvDate.setText(String.valueOf(year) + "年" + month + "月");
        apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);
    }

    @Override
    public void onLookSchedulClick(View view, int position) {
        // A tap clears every mark except today's, then marks the tapped entry, so at most today
        // and the tapped day stay highlighted.
        BeanSchedule1.DataBean data = dayList.get(position);
        scheduleId = data.getId();//获取日程id
        deleteIndex = position;
        for (BeanSchedule1.DataBean dataBean : dayList) {
            if (dataBean.isIsNowDay()) {
                dataBean.setSelected(true);
            } else {
                dataBean.setSelected(false);
            }
        }
        data.setSelected(true);
        adapterSchedule.notifyDataSetChanged();
        setData(data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_schedule;
    }

    @Override
    public void success(int method, String result) {
        if (method == HTTP_FIND_BY_DATE) {
            BeanSchedule1 beanSchedule1 = new Gson().fromJson(result, BeanSchedule1.class);
            // A non-zero code leaves the previous month's list and panel unchanged, with no
            // message.
            if (beanSchedule1.getCode() != 0) {
                return;
            }
            dayList.clear();
            dayList.addAll(beanSchedule1.getData());
            // Today's entry is only found when the shown month holds today; otherwise the detail
            // panel stays empty.
            setData(null);
            // Each entry flagged as today is marked and shown; if several are flagged, the last
            // one ends up in the panel and in scheduleId.
            for (BeanSchedule1.DataBean dataBean : dayList) {
                if (dataBean.isIsNowDay()) {
                    dataBean.setSelected(true);
                    scheduleId = dataBean.getId();
                    setData(dataBean);
                }
            }
            // begin and end come from the most recent initView or getList, which set them before
            // sending the request.
            adapterSchedule.setBegin(begin);//设置开始日期
            adapterSchedule.setEnd(end);//设置结束日期
            adapterSchedule.notifyDataSetChanged();
        } else if (method == HTTP_DEL) {
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            // A non-zero code shows the server message, keeps the panel and skips the reload.
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("移除日程异常：" + beanSuccess.getMsg());
                return;
            }
            CentralToastUtil.info("已移除该日程");
            // The panel is emptied at once, and the month is fetched again to drop the removed
            // entry from the grid.
            layoutHavaData.setVisibility(View.GONE);
            layoutNullData.setVisibility(View.VISIBLE);
            apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);
        }
    }

    @Override
    public void failure(int method, int code, Throwable result) {

    }

    private void setData(BeanSchedule1.DataBean dataBean) {
        this.dataBean = dataBean;
        // A null entry or one without a name shows the empty state; the buttons below are left as
        // they were.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getName())) {//没有日程
            layoutNullData.setVisibility(View.VISIBLE);
            layoutHavaData.setVisibility(View.GONE);
        } else {
            layoutNullData.setVisibility(View.GONE);
            layoutHavaData.setVisibility(View.VISIBLE);
            // Type 1, 2 and 3 each pick their own title, colour and icon; any other type value
            // falls through to the fourth set.
            sch_title.setText(dataBean.getType() == 1 ? "外出" : (dataBean.getType() == 2 ? "休假" : (dataBean.getType() == 3 ? "请假" : "排班")));
            sch_title.setTextColor(Color.parseColor(dataBean.getType() == 1 ? "#3C82FE" : (dataBean.getType() == 2 ? "#FF0000" : (dataBean.getType() == 3 ? "#FFAD2B" : "#0d9c2f"))));
            sch_content.setText(dataBean.getName());
            sch_img.setImageResource(dataBean.getType() == 1 ? R.mipmap.ic_schedule_wc : (dataBean.getType() == 2 ? R.mipmap.ic_schedule_xj : (dataBean.getType() == 3 ? R.mipmap.ic_schedule_qj : R.mipmap.ic_schedule_pb)));
            try {
                //当前操作日期
                long o = DateUtil.dateToStampLong(year + "-" + DateUtil.dateRepairZero(month) + "-" + dataBean.getDay());
                //今日时间戳
                long intoday = DateUtil.dateToStampLong(DateUtil.getTime("yyyy-MM-dd"));
                // The entry's date and today are compared as timestamps. With the permission flag
                // or the entry's btnState, edit shows only for type 1, and remove only for types 1
                // and 3, and only when the entry is dated today or later. A type 3 entry for
                // tomorrow therefore shows remove but not edit.
                if (appEditPlanBtn||dataBean.isBtnState()) {
                    sch_updata.setVisibility(dataBean.getType() == 1 && intoday <= o ? View.VISIBLE : View.GONE);//如果时间大于等于今天则可以编辑
                    sch_delete.setVisibility((dataBean.getType() == 1 || dataBean.getType() == 3) && intoday <= o ? View.VISIBLE : View.GONE);//外出/请假可移除
                } else {
                    sch_updata.setVisibility(View.GONE);
                    sch_delete.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void receiveData(String str, Intent intent) {
        // On this notice the month is reloaded and the panel is emptied until the new data
        // arrives.
        if (TextUtils.equals("smartSchedule", str)) {//日程更新，刷新当前页面数据
            apiCenter(getApiService().findByDate(DateUtil.getLastDayOfMonth(year, month, "yyyy-MM-dd"), userId), HTTP_FIND_BY_DATE);
            setData(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutHavaData:
                // Type 3 entries open no detail screen.
                if (dataBean.getType() == 3) {//如果是请假则不可查看该日程
                    return;
                }
                try {
                    //当前操作日期
                    long o = DateUtil.dateToStampLong(year + "-" + DateUtil.dateRepairZero(month) + "-" + dataBean.getDay());
                    //今日时间戳
                    long intoday = DateUtil.dateToStampLong(DateUtil.getTime("yyyy-MM-dd"));
                    //月25日时间戳
                    long monthtwentyfive = DateUtil.dateToStampLong(year + "-" + DateUtil.dateRepairZero(month) + "-25");
                    //月31/28/29/30
                    long monthend = DateUtil.dateToStampLong(DateUtil.getTimesMonthnight("yyyy-MM-dd"));
                    Bundle scheduleBundle = new Bundle();
                    scheduleBundle.putSerializable("BeanSchedule", dataBean);
                    scheduleBundle.putString("userId", userId);
                    scheduleBundle.putString("objective", "lookDetails");
                    // Types 2, 4 and 0 are always sent as not editable. Other types get isUpdata
                    // set to true only when a rule below allows it; otherwise the extra is not
                    // set.
                    if (dataBean.getType() == 2 || dataBean.getType() == 4 || dataBean.getType() == 0) {//休假等类型不可编辑
                        scheduleBundle.putBoolean("isUpdata", false);
                    } else {
                        if (appEditPlanBtn){//有编辑排班权限
                            // With the permission flag, an entry dated today or later is editable.
                            if (intoday <= o) {
                                scheduleBundle.putBoolean("isUpdata", true);
                            }
                        }else if (dataBean.isConsultant() && intoday > monthtwentyfive && intoday < monthend) {//当前用户为咨询师，并处于当月25日-月底时段，且选择今天或者之后的日期
                            if (intoday <= o) {//可编辑当前之后日期的日程
                                scheduleBundle.putBoolean("isUpdata", true);
                            }
                        }
                    }
                    startActivity(new Intent(this, ActivityScheduleDetails.class).putExtras(scheduleBundle));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.leftMonth:
                // 1 steps back one month and 2 steps forward; both reload through getList.
                getList(1);
                break;
            case R.id.rightMonth:
                getList(2);
                break;
            case R.id.sch_add:
                Bundle scheduleBundle = new Bundle();
                scheduleBundle.putString("userId", userId);
                // The add screen receives the same user and the flag saying whether this screen
                // was opened from company details.
                scheduleBundle.putBoolean("isFromCompany", isFromCompany);
                startActivity(new Intent(this, ActivityScheduleAdd.class).putExtras(scheduleBundle));
                break;
            case R.id.sch_updata:
                Bundle scheduleBundle1 = new Bundle();
                // Edit opens the details screen with the panel's entry and the "updataDetails"
                // objective instead of "lookDetails".
                scheduleBundle1.putSerializable("BeanSchedule", dataBean);
                scheduleBundle1.putString("objective", "updataDetails");
                scheduleBundle1.putString("userId", userId);
                startActivity(new Intent(this, ActivityScheduleDetails.class).putExtras(scheduleBundle1));
                break;
            case R.id.sch_delete:
                // The delete request for scheduleId is sent only after the user confirms in the
                // dialog.
                new CurrencyDialog(this, R.style.DialogTheme).setTitle("是否要移除当前日程？")
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().del(scheduleId, userId), HTTP_DEL)).show();
                break;
        }
    }
}
