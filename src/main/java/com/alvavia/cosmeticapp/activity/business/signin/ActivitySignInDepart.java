/*
 * Shows one department's punch statistics for a chosen day, split into recent punches and people
 * who have not punched. initView reads the department id, date and name from the intent, binds
 * each list to its adapter, and requests both the statistics and the full department list. The two
 * tab labels switch which list is visible. The date row opens a day picker and the department row
 * opens a bottom sheet; either choice stores the new value and requests the statistics again for
 * the current date and deptId.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterDeptSearch;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignInDepartDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignInDepartDetailsNot;
import com.alvavia.cosmeticapp.bean.BeanDeptSearch;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamDepart;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门统计
 */

public class ActivitySignInDepart extends BaseActivity implements View.OnClickListener {
    @Find(R.id.tvClockIn)
    TextView tvClockIn;
    @Find(R.id.tvNotClockIn)
    TextView tvNotClockIn;
    @Find(R.id.newRecycler)
    RecyclerView newRecycler;
    @Find(R.id.notRecycler)
    RecyclerView notRecycler;
    /**
     * Both lists are shared with their adapters and refilled in place on every statistics reply.
     */
    private List<BeanSignInTeamDepart.DataBean.NewSignsBean> newSignsList = new ArrayList<>();
    private List<BeanSignInTeamDepart.DataBean.NotSignsBean> notSignsList = new ArrayList<>();
    private AdapterSignInDepartDetails adapterSignInDepartDetails;
    private AdapterSignInDepartDetailsNot adapterSignInDepartDetailsNot;
    /**
     * Filled by the department search reply; the bottom sheet shows whatever is loaded when
     * tapped, an empty list before that reply.
     */
    private List<BeanDeptSearch.DataBean> dataBeans = new ArrayList<>();
    private static final int HTTP_DEPT_DAILY_STATISTICS = 1;
    private static final int HTTP_DEPT_SEARCH = 2;
    /**
     * Falls back to 0 when the intent has no "deptId" extra.
     */
    private int deptId = 0;
    private String date = "";
    @Find(R.id.layoutDeptName)
    LinearLayout layoutDeptName;
    @Find(R.id.deptName)
    TextView deptName;
    @Find(R.id.layoutNowDates)
    LinearLayout layoutNowDates;
    @Find(R.id.nowDates)
    TextView nowDates;
    private Dialog dialog;

    @Override
    public void failure(int requestCode, int code, Throwable exception) {

    }

    @Override
    public void success(int requestCode, String data) {
        if (requestCode == HTTP_DEPT_DAILY_STATISTICS) {
            BeanSignInTeamDepart beanSignInTeamDepart = new Gson().fromJson(data, BeanSignInTeamDepart.class);
            // On code 0 both lists are replaced and the tab labels show the counts, e.g. 3 recent
            // entries give "最近打卡（3）".
            if (beanSignInTeamDepart.getCode() == 0) {
                newSignsList.clear();
                notSignsList.clear();
                newSignsList.addAll(beanSignInTeamDepart.getData().getNewSigns());
                notSignsList.addAll(beanSignInTeamDepart.getData().getNotSigns());
                tvClockIn.setText(String.format("最近打卡（%s）", newSignsList.size()));
                tvNotClockIn.setText(String.format("未打卡（%s）", notSignsList.size()));
                adapterSignInDepartDetails.notifyDataSetChanged();
                adapterSignInDepartDetailsNot.notifyDataSetChanged();
            } else CentralToastUtil.error("获取部门每日打卡异常：" + beanSignInTeamDepart.getMsg());
        } else if (requestCode == HTTP_DEPT_SEARCH) {
            BeanDeptSearch deptSearch = new Gson().fromJson(data, BeanDeptSearch.class);
            // A non-zero code leaves the previous department list in place without any message.
            if (deptSearch.getCode() == 0) {
                dataBeans.clear();
                dataBeans.addAll(deptSearch.getData());
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("部门统计");
        // Without an intent no listeners, adapters or requests are set up.
        if (getIntent() == null) return;
        tvClockIn.setOnClickListener(this);
        tvNotClockIn.setOnClickListener(this);
        layoutNowDates.setOnClickListener(this);
        layoutDeptName.setOnClickListener(this);
        deptId = getIntent().getIntExtra("deptId", 0);
        date = getIntent().getStringExtra("date");
        String dName = getIntent().getStringExtra("deptName");
        deptName.setText(dName);
        nowDates.setText(date);
        adapterSignInDepartDetails = new AdapterSignInDepartDetails(ActivitySignInDepart.this, newSignsList);
        newRecycler.setAdapter(adapterSignInDepartDetails);
        adapterSignInDepartDetailsNot = new AdapterSignInDepartDetailsNot(ActivitySignInDepart.this, notSignsList);
        notRecycler.setAdapter(adapterSignInDepartDetailsNot);
        // The two requests are independent; success handles each reply by its request code in
        // whatever order they arrive.
        apiCenter(getApiService().deptDailyStatistics(date, deptId), HTTP_DEPT_DAILY_STATISTICS);
        apiCenter(getApiService().deptSearch(""), HTTP_DEPT_SEARCH);
        // The screen opens on the recent-punch tab.
        initData(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClockIn: //最近打卡
                initData(1);
                break;
            case R.id.tvNotClockIn://未打卡
                initData(2);
                break;
            case R.id.layoutNowDates://日期
                // Request code 200 must match the check in onDialogResult.
                startDialogForResult(new Intent(ActivitySignInDepart.this, ChoseDayDialog.class), 200);
                break;
            case R.id.layoutDeptName://部门
                showBottomDialog(dataBeans);
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Only a returned date triggers a reload; deptId stays as it was.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            date = data.getStringExtra("date");
            nowDates.setText(date);
            apiCenter(getApiService().deptDailyStatistics(date, deptId), HTTP_DEPT_DAILY_STATISTICS);
        }
    }

    /**
     * 改变颜色
     */
    public void initData(int position) {
        // Position 1 highlights the recent tab and shows its list; any other value selects the
        // not-punched tab.
        tvClockIn.setTextColor(getResources().getColor(position == 1 ? R.color.app_color : R.color.color_2626));
        tvNotClockIn.setTextColor(getResources().getColor(position == 1 ? R.color.color_2626 : R.color.app_color));
        newRecycler.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        notRecycler.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 公司部门列表
     */
    private void showBottomDialog(List<BeanDeptSearch.DataBean> dataBeans) {
        // A new sheet is built on each tap and kept in the field so the item and back handlers can
        // close it.
        dialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_common_language, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogTheme);
        // Full width with a fixed height of 600 pixels, anchored to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 600);
        dialog.show();
        RecyclerView lanaguage_recycer = dialogView.findViewById(R.id.lanaguage_recycer);
        TextView lanaguage_title = dialogView.findViewById(R.id.lanaguage_title);
        lanaguage_title.setText("选择部门");
        AdapterDeptSearch adapterDeptSearch = new AdapterDeptSearch(this, dataBeans);
        // Picking a department updates the id and shown name, reloads statistics for the current
        // date and closes the sheet.
        adapterDeptSearch.setOnDeptSearcClick((v, position) -> {
            BeanDeptSearch.DataBean dept = dataBeans.get(position);
            deptId = dept.getDeptId();
            deptName.setText(dept.getDeptName());
            apiCenter(getApiService().deptDailyStatistics(date, deptId), HTTP_DEPT_DAILY_STATISTICS);
            dialog.dismiss();
        });
        lanaguage_recycer.setAdapter(adapterDeptSearch);
        dialog.findViewById(R.id.ivBack).setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected int getLayout() {
        // Layout must contain the views bound by the @Find fields above.
        return R.layout.activity_sign_in_depart;
    }
}
