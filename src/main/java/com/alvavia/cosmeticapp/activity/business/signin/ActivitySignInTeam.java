/*
 * Shows a team's attendance for one day. A calendar picks the date, and each pick requests
 * dailyStatistics for it. The response fills counters for late, early, rest and not-signed people,
 * the signed and expected totals, a progress ring and a per-department list. The last successful
 * response is kept in bean and, together with the selected year, month and day strings, is handed
 * to ActivitySignInTeamStatistics when a counter tile is tapped; tapping a department opens
 * ActivitySignInDepart for nowDate. After start-up, onCalendarSelect is the only place that
 * requests new data.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSiginInTeam;
import com.alvavia.cosmeticapp.bean.BeanSiginInTeam;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.MeiZuMonthView;
import com.alvavia.cosmeticapp.views.MeizuWeekView;
import com.alvavia.cosmeticapp.views.RoundProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队统计
 */
public class ActivitySignInTeam extends BaseActivity implements View.OnClickListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener, AdapterSiginInTeam.OnTeamDepartClick, CalendarView.OnViewChangeListener {

    @Find(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @Find(R.id.calendar)
    CalendarView calendar;

    @Find(R.id.lauoutLate)
    LinearLayout lauoutLate;

    @Find(R.id.lauoutEarly)
    LinearLayout lauoutEarly;

    @Find(R.id.lauoutRest)
    LinearLayout lauoutRest;

    @Find(R.id.lauoutLack)
    LinearLayout lauoutLack;

    @Find(R.id.layoutNormal)
    RelativeLayout layoutNormal;

    @Find(R.id.tvStatistics)
    TextView tvStatistics;

    @Find(R.id.recycler)
    RecyclerView recycler;

    @Find(R.id.tvLate)
    TextView tvLate;

    @Find(R.id.tvEarly)
    TextView tvEarly;

    @Find(R.id.tvRest)
    TextView tvRest;

    @Find(R.id.tvLack)
    TextView tvLack;

    @Find(R.id.tvActual)
    TextView tvActual;

    @Find(R.id.tvShould)
    TextView tvShould;

    @Find(R.id.roundPg)
    RoundProgressView roundPg;

    @Find(R.id.openLayout)
    LinearLayout openLayout;

    @Find(R.id.topAndDown)
    ImageView topAndDown;

    /**
     * Tag passed to apiCenter and matched in success and failure to route the response.
     */
    private static final int HTTP_DAILY_STATISTICS = 1;  //每日统计

    private AdapterSiginInTeam adapterSiginInTeam;

    /**
     * Shared by reference with adapterSiginInTeam, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<BeanSiginInTeam.DataBean.DeptAttendanceRatesBean> list = new ArrayList<>();

    /**
     * Last successfully parsed data; it is null until the first good response, so a tile tapped
     * before then passes a null "bean".
     */
    private BeanSiginInTeam.DataBean bean = null;

    /**
     * Date of the latest request; it is also passed to the department screen.
     */
    private String nowDate = "";

    /**
     * String parts of the selected day, passed as the "year", "month" and "day" extras to the
     * statistics screen.
     */
    private String switchYear = "";
    private String switchMonth = "";
    private String switchDay = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in_team;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("团队统计");
        calendar.setOnMonthChangeListener(this);
        calendar.setOnCalendarSelectListener(this);
        calendar.setMonthView(MeiZuMonthView.class);
        calendar.setWeekView(MeizuWeekView.class);
        calendar.setOnViewChangeListener(this);

        lauoutLate.setOnClickListener(this);
        lauoutEarly.setOnClickListener(this);
        lauoutRest.setOnClickListener(this);
        lauoutLack.setOnClickListener(this);
        layoutNormal.setOnClickListener(this);
        openLayout.setOnClickListener(this);

        adapterSiginInTeam = new AdapterSiginInTeam(this, list);
        adapterSiginInTeam.setOnTeamDepartClick(this);
        recycler.setAdapter(adapterSiginInTeam);

        // The heading starts with the calendar's current month, and onMonthChange updates it as
        // the user pages.
        tvStatistics.setText("每日统计（" + DateUtil.dateRepairZero(calendar.getCurMonth()) + "月）");

        // Start-up takes today's date from DateUtil; later requests use the calendar selection.
        nowDate = DateUtil.getTime("yyyy-MM-dd");

        switchYear = DateUtil.getTime("yyyy");
        switchMonth = DateUtil.getTime("MM");
        switchDay = DateUtil.getTime("dd");

        apiCenter(getApiService().dailyStatistics(nowDate), HTTP_DAILY_STATISTICS);

    }

    @Override
    public void success(int what, String response) {

        // A non-zero code shows the server message and returns before touching the views, so the
        // previous figures and bean stay in place.
        if (what == HTTP_DAILY_STATISTICS) {
            dismissWaitDialog();

            BeanSiginInTeam beanSiginInTeam = new Gson().fromJson(response, BeanSiginInTeam.class);

            if (beanSiginInTeam.getCode() != 0) {
                CentralToastUtil.error(String.format("获取每日统计异常：%s", beanSiginInTeam.getMsg()));
                return;
            }

            bean = beanSiginInTeam.getData();

            // A null or empty list shows "0"; otherwise the list's size is passed through
            // StringUtils.repairZero.
            tvLate.setText(bean.getLateList() != null && bean.getLateList().size() != 0 ?
                    StringUtils.repairZero(bean.getLateList().size()) : "0");
            tvEarly.setText(bean.getEarlyList() != null && bean.getEarlyList().size() != 0 ?
                    StringUtils.repairZero(bean.getEarlyList().size()) : "0");
            tvRest.setText(bean.getRestList() != null && bean.getRestList().size() != 0 ?
                    StringUtils.repairZero(bean.getRestList().size()) : "0");
            tvLack.setText(bean.getNotSignList() != null && bean.getNotSignList().size() != 0 ?
                    StringUtils.repairZero(bean.getNotSignList().size()) : "0");

            // The signed total is shown as a plain number next to the expected total from
            // getTotalNum.
            tvActual.setText(bean.getAllSignList() != null && bean.getAllSignList().size() != 0 ?
                    String.valueOf(bean.getAllSignList().size()) : "0");
            tvShould.setText(String.valueOf(bean.getTotalNum()));

            //value  当前数/总数  再乘100
            int signedCount = bean.getAllSignList() != null ? bean.getAllSignList().size() : 0;
            // The percentage is truncated toward zero, so 7 signed of 9 gives 77.7 and a progress
            // of 77; a total of 0 makes the double division NaN or infinity, which the int cast
            // turns into 0 or Integer.MAX_VALUE.
            int u = (int) (((double) signedCount / (double) bean.getTotalNum()) * 100);
            roundPg.setProgress(u);

            // Refills the department rows in place, so the adapter, which holds this same list,
            // redraws them for the new day.
            list.clear();
            list.addAll(bean.getDeptAttendanceRates());
            adapterSiginInTeam.notifyDataSetChanged();

        }

    }

    @Override
    public void failure(int what, int statusCode, Throwable error) {
        // Closes the wait dialog and shows a generic error; bean and the views keep the last
        // successful values.
        if (what == HTTP_DAILY_STATISTICS) {
            dismissWaitDialog();
            CentralToastUtil.error("获取每日统计异常");
        }
    }

    @Override
    public void onClick(View v) {

        // Every tile sends the same extras, the last bean and the selected day, and differs only
        // in its type and index values.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("year", switchYear);
        bundle.putString("month", switchMonth);
        bundle.putString("day", switchDay);

        switch (v.getId()) {
            // Each tile sets a fixed type and index pair for ActivitySignInTeamStatistics: late
            // 1/1, early 1/2, normal 1/3, lack 2/5 and rest 2/6.
            case R.id.lauoutLate:

                bundle.putInt("type", 1);
                bundle.putInt("index", 1);

                startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInTeamStatistics.class).putExtras(bundle));

                break;

            case R.id.lauoutEarly:

                bundle.putInt("type", 1);
                bundle.putInt("index", 2);

                startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInTeamStatistics.class).putExtras(bundle));

                break;

            case R.id.lauoutRest:

                bundle.putInt("type", 2);
                bundle.putInt("index", 6);

                startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInTeamStatistics.class).putExtras(bundle));

                break;

            case R.id.lauoutLack:

                bundle.putInt("type", 2);
                bundle.putInt("index", 5);

                startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInTeamStatistics.class).putExtras(bundle));
                break;

            case R.id.layoutNormal:

                bundle.putInt("type", 1);
                bundle.putInt("index", 3);

                startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInTeamStatistics.class).putExtras(bundle));

                break;
            // Toggles the calendar between expanded and shrunk, passing 1000 to either call.
            case R.id.openLayout:

                if (calendarLayout.isExpand()) {
                    calendarLayout.shrink(1000);
                } else {
                    calendarLayout.expand(1000);
                }

                break;

        }

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Rebuilds nowDate and the three switch fields from the chosen day, passing month and day
     * through DateUtil.dateRepairZero, then requests that day behind a wait dialog that success or
     * failure closes.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        nowDate = calendar.getYear() + "-" + DateUtil.dateRepairZero(calendar.getMonth()) + "-" +
                DateUtil.dateRepairZero(calendar.getDay());

        switchYear = String.valueOf(calendar.getYear());
        switchMonth = DateUtil.dateRepairZero(calendar.getMonth());
        switchDay = DateUtil.dateRepairZero(calendar.getDay());

        showWaitDialog("正在获取...");

        apiCenter(getApiService().dailyStatistics(nowDate), HTTP_DAILY_STATISTICS);

    }

    /**
     * Only the heading follows the paged month, using the second argument as the month; no data is
     * requested until a day is selected.
     */
    @Override
    public void onMonthChange(int i, int i1) {
        tvStatistics.setText("每日统计（" + DateUtil.dateRepairZero(i1) + "月）");
    }

    /**
     * The position indexes list, which backs the adapter's rows; the department screen receives
     * the department id, its name and nowDate, the date of the latest request.
     */
    @Override
    public void onTeamDepartClick(View view, int position) {
        BeanSiginInTeam.DataBean.DeptAttendanceRatesBean deptAttendanceRatesBean =
                list.get(position);

        Bundle bundle = new Bundle();
        bundle.putInt("deptId", deptAttendanceRatesBean.getDeptId());
        bundle.putString("deptName", deptAttendanceRatesBean.getDeptName());
        bundle.putString("date", nowDate);

        startActivity(new Intent(ActivitySignInTeam.this, ActivitySignInDepart.class).putExtras(bundle));
    }

    /**
     * true shows the up icon and false the down icon, keeping the arrow in step with the
     * calendar's view changes.
     */
    @Override
    public void onViewChange(boolean b) {
        topAndDown.setBackgroundResource(b ? R.mipmap.ic_team_top : R.mipmap.ic_team_down);
    }

}
