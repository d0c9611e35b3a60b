/*
 * Collects staff, dates and one shift through three picker screens, then submits them as one batch
 * scheduling request. Each layout row opens its picker with startActivityForResult.
 * onActivityResult stores the returned choice in userIds, dateList or bean and shows its label.
 * The create button checks all three, builds one ToUsersBean per date and posts the batch through
 * batchIns. On success the screen closes; a non-zero code keeps it open and shows a toast with the
 * server message.
 */
package com.alvavia.cosmeticapp.activity.business.scheduling;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanPlanbatchinsdto;
import com.alvavia.cosmeticapp.bean.BeanSchedulingShift;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量排班
 */
public class ActivitySchedulingAdd extends BaseActivity {

    /**
     * Server request code passed to apiCenter and matched in success. It shares the value 1 with
     * REQUEST_CODE_PERSONNEL, but the two are matched in different callbacks.
     */
    private static final int HTTP_BATCHINS = 1;
    /**
     * Activity result codes, one per picker screen, told apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PERSONNEL = 1;
    private static final int REQUEST_CODE_DATE = 2;
    private static final int REQUEST_CODE_SHIFT = 3;
    @Find(R.id.personnel)
    TextView personnel;
    @Find(R.id.date)
    TextView date;
    @Find(R.id.shift)
    TextView shift;
    @Bind(id = R.id.layoutShift)
    LinearLayout layoutShift;
    @Bind(id = R.id.creat)
    ConnerLayout creat;
    @Bind(id = R.id.layoutPersonnel)
    LinearLayout layoutPersonnel;
    @Bind(id = R.id.layoutDate)
    LinearLayout layoutDate;

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_BATCHINS) {
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            // A code other than 0 shows the server message and leaves the screen open, so the user
            // can tap create again.
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("创建排班异常" + ":" + beanSuccess.getMsg());
                return;
            }
            CentralToastUtil.info("已为指定人员创建排班");
            finish();
        }

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("批量排班");
        // The right title button opens the list of past batches.
        setBarRightTitle("排班记录", v -> startActivity(new Intent(this, ActivitySchedulingRecord.class)));
    }

    /**
     * Selection state filled by onActivityResult. Each starts empty, and bean starts null; the
     * create checks rely on this to tell the user what is still missing.
     */
    private List<Integer> userIds = new ArrayList<>();
    /**
     * Rebuilt from scratch on each create tap.
     */
    private List<BeanPlanbatchinsdto.ToUsersBean> toUsersBeanList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private BeanSchedulingShift.DataBean bean = null;

    @Click(id = {R.id.layoutPersonnel,R.id.layoutDate,R.id.layoutShift,R.id.creat})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutPersonnel:
                startActivityForResult(new Intent(this, ActivitySchedulingUsers.class), REQUEST_CODE_PERSONNEL);
                break;
            case R.id.layoutDate:
                startActivityForResult(new Intent(this, ActivitySchedulingDate.class), REQUEST_CODE_DATE);
                break;
            case R.id.layoutShift:
                startActivityForResult(new Intent(this, ActivitySchedulingShift.class), REQUEST_CODE_SHIFT);
                break;
            case R.id.creat:
                // Checks run in the order people, dates, shift, so only the first missing choice
                // is reported.
                if (userIds.size() == 0) {
                    CentralToastUtil.error("请选择人员");
                    return;
                }
                if (dateList.size() == 0) {
                    CentralToastUtil.error("请选择日期");
                    return;
                }
                if (bean == null) {
                    CentralToastUtil.error("请选择班次");
                    return;
                }
                // Cleared first so a second tap, after a failed request, does not send the same
                // dates twice.
                toUsersBeanList.clear();
                // Every date gets the same userIds list: picking 3 dates and 2 people gives 3
                // entries, each naming both people.
                for (String s : dateList) {
                    toUsersBeanList.add(new BeanPlanbatchinsdto.ToUsersBean(s, userIds));
                }
                // planName and name get the same text: the shift name followed by its time in
                // parentheses. This matches the label shown in the shift row.
                String planName = bean.getName() + "(" + bean.getTime() + ")";
                String name = bean.getName() + "(" + bean.getTime() + ")";
                BeanPlanbatchinsdto beanPlanbatchinsdto = new BeanPlanbatchinsdto(bean.getType(), bean.getWorkShift(), planName, name, toUsersBeanList);
                apiCenter(getApiService().batchIns(beanPlanbatchinsdto), HTTP_BATCHINS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PERSONNEL:
                // A cancelled picker or missing data leaves the earlier choice and its label
                // unchanged.
                if (resultCode == ActivitySchedulingAdd.this.RESULT_OK && data != null) {
                    // The extra keys read here must match those the pickers put:
                    // ActivitySchedulingDate puts dateList and times, and ActivitySchedulingShift
                    // puts beanScheduling.
                    userIds = (List<Integer>) data.getSerializableExtra("userIds");
                    String userName = data.getStringExtra("userName");
                    personnel.setText(userName);
                }
                break;
            case REQUEST_CODE_DATE:
                if (resultCode == ActivitySchedulingAdd.this.RESULT_OK && data != null) {
                    dateList = (List<String>) data.getSerializableExtra("dateList");
                    String times = data.getStringExtra("times");
                    date.setText(times);
                }
                break;
            case REQUEST_CODE_SHIFT:
                if (resultCode == ActivitySchedulingAdd.this.RESULT_OK && data != null) {
                    // A new shift replaces the old one outright; only one shift is sent per batch.
                    bean = (BeanSchedulingShift.DataBean) data.getSerializableExtra("beanScheduling");
                    shift.setText(bean.getName() + "(" + bean.getTime() + ")");
                }
                break;
        }

    }
}
