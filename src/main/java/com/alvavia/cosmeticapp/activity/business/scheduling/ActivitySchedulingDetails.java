/*
 * Shows one past batch that the record list passes in under the extra "bean", filling four text
 * views with its creation time, people, dates and shift name. It sends no server requests.
 */
package com.alvavia.cosmeticapp.activity.business.scheduling;

import android.content.Intent;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSchedulingRecord;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

/**
 * 排班详情
 */
public class ActivitySchedulingDetails extends BaseActivity{

    @Find(R.id.times)
    TextView times;
    @Find(R.id.users)
    TextView users;
    @Find(R.id.dates)
    TextView dates;
    @Find(R.id.nums)
    TextView nums;

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("排班详情");

        Intent intent = getIntent();
        // Without a bean the screen shows an error toast and closes.
        BeanSchedulingRecord.DataBean.ListBean bean= (BeanSchedulingRecord.DataBean.ListBean) intent.getSerializableExtra("bean");
        if (bean ==null){
            CentralToastUtil.error("获取排班详情异常");
            finish();
        }else {
            times.setText(bean.getCreateTime());
            // People and dates arrive as lists and are joined with an ideographic comma for
            // display.
            users.setText(StringUtils.listToString(bean.getShiftUser(),'、'));
            dates.setText(StringUtils.listToString(bean.getShiftDate(),'、'));
            nums.setText(bean.getShiftName());
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
    }

    @Override
    public void success(int requestCode, String result) {

    }
}
