/*
 * Shows one person's attendance statistics for a month of the current year. A spinner lists the
 * months up to now, and picking a month, or picking another person, packs the date, year, month
 * and user id into a Bundle and posts it with sendDataToBus under "SignInStatisticsDate" for
 * whatever listens on that key. When no "fromType" extra is given, the person comes from the
 * launch Intent and cannot be changed. Otherwise the screen starts with the stored user, and
 * another person can be chosen through ActivitySignStatisticsUser. The spinner callback and
 * onActivityResult share userId, transmitDate, nowYear and tMonth, so both post the same shape of
 * data.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.business.sign.FragmentMonthStatistics;
import com.alvavia.cosmeticapp.fragment.business.sign.FragmentSignDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 考勤统计
 */
public class ActivitySignInStatistics extends BaseActivity implements View.OnClickListener {

    /**
     * Tags the user-picker request and must match the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * Tab titles handed to MPagerAdapter in this order, together with fragmentList.
     */
    private String[] tables = {"打卡明细", "月统计"};

    private List<Fragment> fragmentList = new ArrayList<>();  //存放fragment

    @Find(R.id.tabLayout)
    TabLayout tabLayout;

    @Find(R.id.vierPager)
    ViewPager vierPager;

    @Find(R.id.spinner)
    Spinner spinner;

    @Find(R.id.img)
    CircleImageView img;

    @Find(R.id.name)
    TextView name;

    @Find(R.id.selectName)
    LinearLayout selectName;

    /**
     * Backing list for the spinner adapter; it is filled after the adapter wraps it, which is why
     * notifyDataSetChanged is called afterwards.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Empty until it is set from the launch Intent or from a picker result; it is sent as "userId"
     * with every posted date.
     */
    private String userId = "";
    /**
     * Last posted date as year-MM-dd; it stays empty, with tMonth at 0, until the spinner first
     * reports a selection, so a picker result before then posts those values.
     */
    private String transmitDate = "";
    /**
     * 1-based month of the spinner selection, that is, position + 1.
     */
    private int tMonth = 0;
    /**
     * Copy of the local year so that onActivityResult, which runs outside initView, can post it.
     */
    private int nowYear = 0;

    private SharedPreferenceUtil sp;

    private String fromType = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in_statistics;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("考勤统计");
        selectName.setOnClickListener(this);
        sp = new SharedPreferenceUtil(this);

        fromType = getIntent().getStringExtra("fromType");

        // The team entry appears only when the stored "statistics" flag is true, and its lambda
        // finishes this screen after launching the team view.
        boolean b = sp.getBoolean("statistics", false);
        setBarRightTitle(b ? "团队统计" : "", v -> {
            startActivity(new Intent(ActivitySignInStatistics.this, ActivitySignInTeam.class));
            finish();
        });

        fragmentList.add(new FragmentMonthStatistics());
        fragmentList.add(new FragmentSignDetails());
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getSupportFragmentManager(), fragmentList, tables);
        vierPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(vierPager);    //将TabLayout和ViewPager关联起来

        ArrayAdapter<String> _Ad = new ArrayAdapter<>(this, R.layout.spinner_sign_txte, dates);
        _Ad.setDropDownViewResource(R.layout.spinner_item);
        //给spinner设置适配器
        spinner.setAdapter(_Ad);
        //得到当前时间的年份和月份
        Calendar nowCalendar = Calendar.getInstance();
        // These locals are effectively final, so the spinner callback captures their values when
        // it is created.
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int nowDay = nowCalendar.get(Calendar.DATE);

        this.nowYear = nowYear;
        dates.clear();
        // Adds one entry per month from 1 to the current month; in month 3 the list runs January
        // to March, and the entry at index 2 is preselected.
        for (int i = 1; i <= nowMonth; i++) {
            dates.add(nowYear + "年" + i + "月");
            if (nowMonth == i) {
                spinner.setSelection(i - 1);
            }
        }

        _Ad.notifyDataSetChanged();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取选中的年份和月份
                Calendar c = Calendar.getInstance();
                // The day is pinned to 1 before the month length is read; without it, a current
                // day of 31 with month index 1 would roll the lenient Calendar into March, and
                // getActualMaximum would measure the wrong month.
                c.set(Calendar.YEAR, nowYear);
                c.set(Calendar.MONTH, position);
                c.set(Calendar.DAY_OF_MONTH, 1); // 每个月第一天

                // Spinner positions are 0-based while month numbers are 1-based.
                tMonth = position + 1;

                String strMonth = "";
                // Pads single-digit months, so 9 becomes "09" while 10 stays "10".
                if (String.valueOf(tMonth).length() > 1) {
                    strMonth = String.valueOf(tMonth);
                } else {
                    strMonth = "0" + tMonth;
                }
                // The current month ends at today, zero-padded (day 7 gives "07"); any earlier
                // month ends on its last day, so month 2 of a non-leap year gives "-02-28".
                if (nowMonth == tMonth) {
                    transmitDate = nowYear + "-" + strMonth + "-" + (String.valueOf(nowDay).length() > 1 ? nowDay : "0" + nowDay);
                } else {
                    transmitDate = nowYear + "-" + strMonth + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                Bundle bundle = new Bundle();
                bundle.putString("date", transmitDate);
                bundle.putInt("year", nowYear);
                bundle.putInt("month", tMonth);
                bundle.putString("userId", userId);

                // The userId field is read when the callback runs, not when it was registered, so
                // a later picker result changes what the next post carries.
                sendDataToBus("SignInStatisticsDate", new Intent().putExtras(bundle));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no fromType, the caller fixes the person: the avatar, name and id come from the
        // Intent, and both the picker click and the right-hand team title are removed.
        if (TextUtils.isEmpty(fromType)) {
            String img = getIntent().getStringExtra("img");
            String name = getIntent().getStringExtra("name");

            GlideImgUtils.GlideImgUtils(this, img, this.img);
            this.name.setText(name);

            userId = getIntent().getStringExtra("userId");

            selectName.setOnClickListener(null);
            setBarRightTitle("", null);
        } else {
            // The stored avatar and name are shown first, while userId stays empty until a person
            // is picked.
            String headImg = sp.getString("headImg", "");
            String name = sp.getString("name", "");

            GlideImgUtils.GlideImgUtils(this, headImg, img);
            this.name.setText(name);
        }

    }

    @Override
    public void success(int what, String response) {

    }

    @Override
    public void failure(int what, int statusCode, Throwable error) {

    }

    /**
     * Only reachable while selectName keeps this listener, which happens only when fromType was
     * given.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectName) {
            startActivityForResult(new Intent(ActivitySignInStatistics.this, ActivitySignStatisticsUser.class), REQUEST_CODE);
        }
    }

    /**
     * Acts only on an OK result with data for REQUEST_CODE; it switches the shown person and
     * reposts the last selected date, so listeners reload for the new userId without a new spinner
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    userId = data.getStringExtra("userId");
                    GlideImgUtils.GlideImgUtils(this, data.getStringExtra("img"), img);
                    name.setText(data.getStringExtra("name"));

                    Bundle bundle = new Bundle();
                    bundle.putString("date", transmitDate);
                    bundle.putInt("year", nowYear);
                    bundle.putInt("month", tMonth);
                    bundle.putString("userId", userId);

                    sendDataToBus("SignInStatisticsDate", new Intent().putExtras(bundle));

                }

            }

        }

    }

}
