/*
 * Lists the available shifts from workShift and lets the user pick exactly one, then returns it to
 * the batch screen. Tapping a row clears every selected flag, marks that row and stores it in
 * bundle. The confirm button returns bundle with RESULT_OK and refuses while nothing is picked.
 * Pull-to-refresh repeats the fetch, and success replaces the list the adapter shares.
 */
package com.alvavia.cosmeticapp.activity.business.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSchedulingShift;
import com.alvavia.cosmeticapp.bean.BeanSchedulingShift;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班次
 */
public class ActivitySchedulingShift extends BaseActivity implements AdapterSchedulingShift.OnSchedulingShiftClick,OnRefreshListener {

    private static final int HTTP_WORKSHIFT = 1;
    @Find(R.id.shiftRecycler)
    RecyclerView shiftRecycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    private AdapterSchedulingShift adapterSchedulingShift;
    private List<BeanSchedulingShift.DataBean> list = new ArrayList<>();
    /**
     * Stays null until a row is tapped; the confirm button checks for this.
     */
    private Bundle bundle = null;

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_WORKSHIFT) {
            // The indicator stops whether or not the code is 0.
            smart.finishRefresh();
            BeanSchedulingShift beanSchedulingShift = new Gson().fromJson(result, BeanSchedulingShift.class);
            if (beanSchedulingShift.getCode() != 0) {
                CentralToastUtil.error("获取班次异常：" + beanSchedulingShift.getMsg());
                return;
            }
            // The list is replaced, not appended. The new entries carry whatever selected flags
            // the parsed data gives, while bundle still holds the last tapped shift.
            list.clear();
            list.addAll(beanSchedulingShift.getData());
            adapterSchedulingShift.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        smart.finishRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_shift;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择班次");
        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);
        apiCenter(getApiService().workShift(), HTTP_WORKSHIFT);
        adapterSchedulingShift = new AdapterSchedulingShift(this, list);
        adapterSchedulingShift.setOnSchedulingShiftClick(this);
        shiftRecycler.setAdapter(adapterSchedulingShift);

        // Leaving without confirming returns no RESULT_OK, so the batch screen keeps its previous
        // shift.
        setBarRightTitle("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundle == null) {
                    CentralToastUtil.error("请选择班次后提交");
                    return;
                }
                setResult(ActivitySchedulingShift.this.RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
    }

    @Override
    public void onSchedulingShiftClick(View view, int postion) {
        BeanSchedulingShift.DataBean bean = list.get(postion);
        // Clearing every flag first keeps just one row highlighted.
        for (BeanSchedulingShift.DataBean dataBean : list) {
            dataBean.setSelected(false);
        }
        bean.setSelected(true);
        adapterSchedulingShift.notifyDataSetChanged();
        bundle = new Bundle();
        // ActivitySchedulingAdd reads the shift under the key beanScheduling, as a Serializable.
        bundle.putSerializable("beanScheduling", bean);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        apiCenter(getApiService().workShift(), HTTP_WORKSHIFT);

    }
}
