/*
 * Lists past batches page by page from findLog and opens the details screen for a tapped row.
 * initView loads page 1, pull-to-refresh resets to page 1, and load-more moves to the next page.
 * success stops both indicators, then replaces the list on page 1 or appends to it on later pages.
 * The adapter shares the same list instance, so notifyDataSetChanged is enough to redraw.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSchedulingRecord;
import com.alvavia.cosmeticapp.bean.BeanSchedulingRecord;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班记录
 */
public class ActivitySchedulingRecord extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,
        AdapterSchedulingRecord.OnSchedulingRecordClick{

    private static final int HTTP_FINDLOG = 1;
    @Find(R.id.recyclerView)
    RecyclerView recyclerView;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * page counts from 1; limit is the page size sent with every request.
     */
    private int page=1;
    private int limit=20;
    private AdapterSchedulingRecord adapterSchedulingRecord;
    /**
     * Sent as an empty string with every query.
     */
    private String userId="";
    private List<BeanSchedulingRecord.DataBean.ListBean> list=new ArrayList<>();
    @Override
    public void success(int requestCode, String result) {
        if (requestCode==HTTP_FINDLOG){
            // Both indicators stop before the result is checked, so a server error does not leave
            // a spinner running.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanSchedulingRecord beanSchedulingRecord = new Gson().fromJson(result, BeanSchedulingRecord.class);
            if (beanSchedulingRecord.getCode() != 0) {
                CentralToastUtil.error("获取排班记录异常："+beanSchedulingRecord.getMsg());
                return;
            }
            // Page 1 means the first load or a refresh, so old rows are dropped; later pages
            // append.
            if (page==1){
                list.clear();
            }
            // An empty page only raises a toast, and page keeps its increased value.
            if (beanSchedulingRecord.getData().getList().size()==0){
                CentralToastUtil.info("已加载更多~");
            }
            list.addAll(beanSchedulingRecord.getData().getList());
            adapterSchedulingRecord.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        if (requestCode==HTTP_FINDLOG){
            smart.finishRefresh();
            smart.finishLoadMore();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_record;
    }
    @Override
    protected void initView() {
        super.initView();
        setBarTitle("排班记录");

        smart.setOnRefreshListener(this);
        // Pull-up loading is turned off here, so only pull-down refresh can be reached through the
        // layout.
        smart.setEnableLoadMore(false);
        adapterSchedulingRecord = new AdapterSchedulingRecord(this, list);
        adapterSchedulingRecord.setOnSchedulingRecordClick(this);
        recyclerView.setAdapter(adapterSchedulingRecord);
        apiCenter(getApiService().findLog(page, limit, userId), HTTP_FINDLOG);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        apiCenter(getApiService().findLog(page, limit, userId), HTTP_FINDLOG);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request, so success sees a value above 1 and appends.
        page++;
        apiCenter(getApiService().findLog(page, limit, userId), HTTP_FINDLOG);
    }

    @Override
    public void onSchedulingRecordClick(View view, int postion) {
        // The tapped record is passed whole, as a Serializable, under "bean", the key the details
        // screen reads.
        BeanSchedulingRecord.DataBean.ListBean bean = list.get(postion);
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",bean);
        startActivity(new Intent(this, ActivitySchedulingDetails.class).putExtras(bundle));
    }

}
