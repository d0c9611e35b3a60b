/*
 * Shows the same month-picker attendance view as the single-user statistics screen, but the year,
 * last month and day come from the launch Intent as numeric strings instead of the device clock.
 * Selections are posted under the bus key "SignInStatisticsDateTeam". The spinner callback and
 * onActivityResult share userId, transmitDate, nowYear and tMonth, and each posts a Bundle of
 * date, year, month and userId. Without a "fromType" extra, the Intent fixes the person and the
 * picker is disabled; with it, the stored user is shown first and another person can be chosen
 * through ActivitySignStatisticsUser.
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
 * @deprecated 团队考勤统计
 */
@Deprecated
public class ActivitySignInStatisticsTeam extends BaseActivity implements View.OnClickListener {

    /**
     * Request tag for the user picker, checked again in onActivityResult.
     */
    private static final int REQUEST_CODE = 200;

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
     * Spinner entries; the list is filled after the adapter wraps it, hence the later
     * notifyDataSetChanged.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Empty until it is supplied by the Intent or by a picker result.
     */
    private String userId = "";
    /**
     * Last posted date as year-MM-dd; it stays empty, with tMonth at 0, until the spinner first
     * reports a selection.
     */
    private String transmitDate = "";
    private int tMonth = 0;
    /**
     * Field copy of the Intent year, which onActivityResult needs for its post.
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

        boolean b = sp.getBoolean("statistics", false);
        // The team entry appears only when the stored "statistics" flag is set; unlike the
        // single-user screen, this one stays open after launching it.
        setBarRightTitle(b ? "团队统计" : "", v -> startActivity(new Intent(ActivitySignInStatisticsTeam.this, ActivitySignInTeam.class)));

        fragmentList.add(new FragmentMonthStatistics());
        fragmentList.add(new FragmentSignDetails());
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getSupportFragmentManager(), fragmentList, tables);
        vierPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(vierPager);    //将TabLayout和ViewPager关联起来

        ArrayAdapter<String> _Ad = new ArrayAdapter<>(this, R.layout.spinner_sign_txte, dates);
        _Ad.setDropDownViewResource(R.layout.spinner_item);
        //给spinner设置适配器
        spinner.setAdapter(_Ad);

        //年月日由启动方传入
        int nowYear = Integer.parseInt(getIntent().getStringExtra("year"));
        // The "year", "month" and "day" extras must be present and numeric, because a missing or
        // non-digit string makes Integer.parseInt throw; a padded value such as "05" parses to 5.
        int nowMonth = Integer.parseInt(getIntent().getStringExtra("month"));
        int nowDay = Integer.parseInt(getIntent().getStringExtra("day"));

        this.nowYear = nowYear;
        dates.clear();
        // Lists months 1 through the supplied month of the supplied year and preselects the last
        // one; a supplied month of 4 gives four entries with index 3 selected.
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
                // Pinning the day to 1 stops the lenient Calendar from rolling into the next month
                // when the device's current day is past the chosen month's length, so
                // getActualMaximum measures the intended month.
                c.set(Calendar.YEAR, nowYear);
                c.set(Calendar.MONTH, position);
                c.set(Calendar.DAY_OF_MONTH, 1); // 每个月第一天

                tMonth = position + 1;

                String strMonth = "";
                if (String.valueOf(tMonth).length() > 1) {
                    strMonth = String.valueOf(tMonth);
                } else {
                    strMonth = "0" + tMonth;
                }
                // Only the supplied month ends on the supplied day, which is re-padded (day 3
                // becomes "03"); every other month ends on its last day, for example "-04-30".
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

                // This key differs from the single-user screen's key, so listeners on that key do
                // not receive these posts.
                sendDataToBus("SignInStatisticsDateTeam", new Intent().putExtras(bundle));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no fromType, the shown person and userId come from the Intent, and both the picker
        // click and the right-hand title are cleared.
        if (TextUtils.isEmpty(fromType)) {
            String img = getIntent().getStringExtra("img");
            String name = getIntent().getStringExtra("name");

            GlideImgUtils.GlideImgUtils(this, img, this.img);
            this.name.setText(name);

            userId = getIntent().getStringExtra("userId");

            selectName.setOnClickListener(null);
            setBarRightTitle("", null);
        } else {
            // The stored avatar and name are shown first; userId stays empty until a person is
            // picked.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectName) {
            startActivityForResult(new Intent(ActivitySignInStatisticsTeam.this, ActivitySignStatisticsUser.class), REQUEST_CODE);
        }
    }

    /**
     * On an OK result with data, switches the person and reposts the last selected date, year and
     * month under the team key, so listeners reload for the new userId.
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

                    sendDataToBus("SignInStatisticsDateTeam", new Intent().putExtras(bundle));

                }

            }

        }

    }

}
