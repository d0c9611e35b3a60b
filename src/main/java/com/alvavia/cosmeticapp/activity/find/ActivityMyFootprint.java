/*
 * Shows the user's browsing history as a paged list that can be pulled to refresh and scrolled to
 * load more. It reuses the collection adapter and bean, so history rows are parsed and drawn the
 * same way. Requests tagged HTTP_MY_HISTORY go out through apiCenter and come back to success or
 * failure. The page field is shared between those callbacks and the listeners. Tapping a row opens
 * the detail screen for that row's id.
 */
package com.alvavia.cosmeticapp.activity.find;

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
import com.alvavia.cosmeticapp.adapter.business.AdapterMyCollection;
import com.alvavia.cosmeticapp.bean.BeanMyCollection;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyFootprint extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterMyCollection.OnMyCollectionClick {
    private static final int HTTP_MY_HISTORY = 1;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterMyCollection adapterMyCollection;
    private List<BeanMyCollection.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page number; 1 tells success to replace the list rather than append.
     */
    private int page = 1;
    private int limit = 15;

    @Override
    public void success(int action, String response) {
        if (action == HTTP_MY_HISTORY) {
            // Both indicators are closed because refresh and load-more share this one callback.
            smart.finishLoadMore();
            smart.finishRefresh();
            BeanMyCollection beanMyCollection = new Gson().fromJson(response, BeanMyCollection.class);
            // On a non-zero code the current rows are kept and only the server message is shown.
            if (beanMyCollection.getCode() != 0) {
                CentralToastUtil.error("获取我的足迹列表异常：" + beanMyCollection.getMsg());
                return;
            }
            // A refresh reloads page 1, so the earlier rows are cleared before the new ones are
            // added.
            if (page == 1) list.clear();
            // An empty page adds nothing and only shows an info toast.
            if (beanMyCollection.getData().getList().size() == 0)
                CentralToastUtil.info("已加载更多~");
            list.addAll(beanMyCollection.getData().getList());
            adapterMyCollection.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void failure(int action, int statusCode, Throwable error) {
        if (action == HTTP_MY_HISTORY) {
            smart.finishLoadMore();
            smart.finishRefresh();
            // page is left as it is, so after a failed load-more of page 2 the next load-more asks
            // for page 3.
            CentralToastUtil.error("获取我的足迹列表失败");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_footprint;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的足迹");
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        // The adapter holds the same list instance that success fills, so notifyDataSetChanged
        // reflects each change.
        adapterMyCollection = new AdapterMyCollection(this, list);
        adapterMyCollection.setOnMyCollectionClick(this);
        recycler.setAdapter(adapterMyCollection);
        apiCenter(getApiService().myHistory(page, limit), HTTP_MY_HISTORY);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, and success then appends the rows it
        // returns.
        page++;
        apiCenter(getApiService().myHistory(page, limit), HTTP_MY_HISTORY);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().myHistory(page, limit), HTTP_MY_HISTORY);
    }

    @Override
    public void onMyCollectionClick(View view, int position) {
        // The row's id goes to the detail screen under the key "id".
        BeanMyCollection.DataBean.ListBean bean = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        startActivity(new Intent(this, ActivityFindDetails.class).putExtras(bundle));
    }
}
