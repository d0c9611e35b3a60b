/*
 * Lets the user pick one category from a list fetched from the server and returns its name and
 * code to the caller. initView sets up pull-to-refresh and the adapter, then requests code 1020;
 * each pull-to-refresh repeats the same request. success replaces the list contents and notifies
 * the adapter. A row click sets the result and closes the screen. The list object is shared with
 * the adapter, so it is only cleared and refilled, never reassigned.
 */
package com.alvavia.cosmeticapp.activity.business.other;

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
import com.alvavia.cosmeticapp.adapter.business.AdapterCustomCategoty;
import com.alvavia.cosmeticapp.bean.BeanCategory;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义页面，获取单据名称
 */
public class ActivityCustomCategory extends BaseActivity implements OnRefreshListener, AdapterCustomCategoty.OnCustomCategotyClick {
    /**
     * Tag passed to apiCenter and received back as the first argument of success, which picks the
     * branch by it.
     */
    private static final int HTTP_QUERY_CATEGORY = 1;

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;

    private List<BeanCategory.DataBean> list = new ArrayList<>();
    private AdapterCustomCategoty adapterCustomCategoty;


    @Override
    protected int getLayout() {
        return R.layout.activity_custom_category;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("获取企划需求单名称列表");

        // Only pull-to-refresh is used; paging is switched off.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);

        adapterCustomCategoty = new AdapterCustomCategoty(this, list);
        adapterCustomCategoty.setOnCustomCategotyClick(this);
        recycler.setAdapter(adapterCustomCategoty);

        // First load; onRefresh sends the same query again.
        apiCenter(getApiService().queryCategory(1020), HTTP_QUERY_CATEGORY);
    }

    @Override
    public void onCustomCategotyClick(View view, int position) {
        BeanCategory.DataBean dataBean = list.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("name",dataBean.getCodeName());
        // The numeric code is turned into a string, so the caller reads both "name" and "code" as
        // string extras.
        bundle.putString("code",String.valueOf(dataBean.getCodeNo()));
        setResult(RESULT_OK,new Intent().putExtras(bundle));

        finish();
    }

    @Override
    public void success(int sc, String result) {
        switch (sc){
            case HTTP_QUERY_CATEGORY:
                // The refresh indicator is stopped before parsing, so it also stops when the
                // server reports an error.
                smart.finishRefresh();
                BeanCategory beanCategory = new Gson().fromJson(result,BeanCategory.class);
                // A non-zero code shows the server message and keeps the previous list.
                if (beanCategory.getCode()!=0) {
                    CentralToastUtil.error("查询自定义业务异常：" + beanCategory.getMsg());
                    return;
                }

                // Clearing and refilling the same list keeps the adapter's reference valid.
                list.clear();
                list.addAll(beanCategory.getData());
                adapterCustomCategoty.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int sd, int s, Throwable throwable) {
        // Any failure stops the refresh indicator and leaves the current list unchanged.
        smart.finishRefresh();
        CentralToastUtil.error("查询自定义业务失败");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        apiCenter(getApiService().queryCategory(1020), HTTP_QUERY_CATEGORY);
    }
}
