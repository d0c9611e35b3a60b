/*
 * Shows the signed-in user's collection as a paged list that can be pulled to refresh and scrolled
 * to load more. Every fetch goes through apiCenter with the HTTP_MY_STAR tag and comes back to
 * success or failure. The field page is the state shared between the listeners and those
 * callbacks: it is 1 for a reload and above 1 for an append. The adapter is built on the same list
 * instance, so changing that list and then notifying is enough to redraw. Tapping a row opens the
 * detail screen with that row's id.
 */
package com.alvavia.cosmeticapp.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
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

public class ActivityMyCollection extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterMyCollection.OnMyCollectionClick,DataBusReceiver {
    private static final int HTTP_MY_STAR = 1;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterMyCollection adapterMyCollection;
    private List<BeanMyCollection.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page number; success reads it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Number of items asked for per request.
     */
    private int limit = 15;

    @Override
    public void success(int action, String response) {
        if (action == HTTP_MY_STAR) {
            // Both indicators are closed whichever gesture started the request, since one callback
            // serves refresh and load-more.
            smart.finishLoadMore();
            smart.finishRefresh();
            BeanMyCollection beanMyCollection = new Gson().fromJson(response, BeanMyCollection.class);
            // A non-zero code leaves the list untouched and only shows the server message.
            if (beanMyCollection.getCode() != 0) {
                CentralToastUtil.error("获取我的收藏列表异常：" + beanMyCollection.getMsg());
                return;
            }
            // Page 1 means a refresh or first load, so old rows are dropped instead of kept in
            // front of the new ones.
            if (page == 1) list.clear();
            // An empty page shows an info toast and adds nothing, so the list stays as it was.
            if (beanMyCollection.getData().getList().size() == 0)
                CentralToastUtil.info("已加载更多~");
            list.addAll(beanMyCollection.getData().getList());
            adapterMyCollection.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void failure(int action, int statusCode, Throwable error) {
        if (action == HTTP_MY_STAR) {
            smart.finishLoadMore();
            smart.finishRefresh();
            // Undoes the page++ from onLoadMore so the next load-more asks for the same page
            // again; for example, a failed page 3 goes back to 2 and is retried as 3. The guard
            // keeps page at 1 or more.
            if (page > 1) page--;
            CentralToastUtil.error("获取我的收藏列表异常");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的收藏");
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        adapterMyCollection = new AdapterMyCollection(this, list);
        adapterMyCollection.setOnMyCollectionClick(this);
        recycler.setAdapter(adapterMyCollection);
        // The first load uses page 1 because the field starts at 1.
        apiCenter(getApiService().myStar(page, limit), HTTP_MY_STAR);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        apiCenter(getApiService().myStar(page, limit), HTTP_MY_STAR);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().myStar(page, limit), HTTP_MY_STAR);
    }

    @Override
    public void onMyCollectionClick(View view, int position) {
        // The position indexes the shared list, which is the list the adapter is showing.
        BeanMyCollection.DataBean.ListBean bean = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        startActivity(new Intent(this, ActivityFindDetails.class).putExtras(bundle));
    }


    @Override
    public void receiveData(String action, Intent intent) {
        // Only the "smartMyCollection" action reloads from page 1; any other action is ignored.
        if (TextUtils.equals("smartMyCollection", action)) {
            page = 1;
            apiCenter(getApiService().myStar(page, limit), HTTP_MY_STAR);
        }
    }
}
