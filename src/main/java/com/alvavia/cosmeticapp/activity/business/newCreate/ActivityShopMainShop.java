/*
 * Shows a paged, searchable list of the user's main-account shops and returns the one picked to
 * the caller. Every load goes through queryMyShoperOwnerPage with the shared page, limit and
 * search fields. initView loads page 1, pull-to-refresh resets to page 1 and load-more advances
 * the page. Typing in the search box schedules a fresh page-1 query one second after the last edit
 * via MyHandler. Tapping a row asks for confirmation and finishes with RESULT_OK carrying
 * "shopOwnerId" and "shopName".
 */
package com.alvavia.cosmeticapp.activity.business.newCreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterImShoperList;
import com.alvavia.cosmeticapp.bean.BeanImShoperPageList;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 我的主账号店铺
 */
public class ActivityShopMainShop extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        AdapterImShoperList.OnImShoperListClick, Handler.Callback {
    private static final int HTTP_QUERY_MYSHOPER_OWNER = 1;

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Backing list shared with the adapter; only success changes it, and each change is followed
     * by a notify call.
     */
    private List<BeanImShoperPageList.DataBean.ListBean> listBeans = new ArrayList<>();
    private AdapterImShoperList adapterImShoperList;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * page is 1-based and tracks the last page requested; limit fixes 20 rows per request.
     */
    private int page = 1, limit = 20;
    /**
     * Search term sent with every request; it changes only when the debounce message fires, so
     * refresh and load-more reuse the last settled term, not text still being typed.
     */
    private String search = "";


    @Override
    public void success(int requestType, String json) {
        if (requestType == HTTP_QUERY_MYSHOPER_OWNER) {
            // Both spinners are stopped whatever action started the request, since refresh,
            // load-more and search share one request type.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanImShoperPageList beanAdminPageList = new Gson().fromJson(json, BeanImShoperPageList.class);
            if (beanAdminPageList.getCode() == 0) {
                // Page 1 means a new query (first load, refresh or search), so old rows are
                // dropped and later pages append; an empty page only toasts, e.g. a load-more past
                // the last row adds nothing.
                if (page == 1) {
                    listBeans.clear();
                }
                if (beanAdminPageList.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多~");
                }
                listBeans.addAll(beanAdminPageList.getData().getList());
                adapterImShoperList.notifyDataSetChanged();
            } else {
                CentralToastUtil.error(beanAdminPageList.getMsg());
            }
        }
    }


    @Override
    public void failure(int requestType, int resultCode, Throwable t) {
        if (requestType == HTTP_QUERY_MYSHOPER_OWNER) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Example: load-more moved page from 2 to 3 and failed, so page returns to 2 and the
            // next load-more asks for 3 again; page 1 is never lowered.
            if (page > 1) {
                page = page - 1;
            }
            CentralToastUtil.error("加载失败");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_main_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);

        adapterImShoperList = new AdapterImShoperList(this, listBeans);
        adapterImShoperList.setOnImShoperListClick(this);
        recycler.setAdapter(adapterImShoperList);

        // First load uses page 1 and an empty search term.
        apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box hides the clear button and the search is rescheduled either way, so
                // clearing the text also reloads the unfiltered list.
                if (editable.length() == 0 || TextUtils.isEmpty(editable)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Debounce: each edit cancels the pending 1002 message and posts a new one 1000 ms
                // out, so typing "abc" quickly sends one query for "abc" a second after the last
                // key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Emptying the text fires afterTextChanged, which hides this button and schedules the
        // reload.
        clearSearch.setOnClickListener(view -> query.setText(""));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number is advanced before the request is sent. A failed request steps it
        // back in failure.
        page = page + 1;
        apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh keeps the current search term and restarts from page 1, which makes success
        // clear the list.
        page = 1;
        apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);

    }

    /**
     * Holds the activity only weakly so pending delayed messages do not keep a finished activity
     * reachable; once it has been collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityShopMainShop> mActivityShopMainShop;

        MyHandler(ActivityShopMainShop activityShopMainShop) {
            mActivityShopMainShop = new WeakReference<>(activityShopMainShop);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityShopMainShop activityShopMainShop = mActivityShopMainShop.get();
            if (activityShopMainShop != null) {
                activityShopMainShop.handleMessage(msg);
            }
        }
    }

    @Override
    public void onImShoperListClick(View view, int position) {
        // The row is read when tapped, and confirming returns its id and name, both turned into
        // strings with String.valueOf, then closes this screen.
        BeanImShoperPageList.DataBean.ListBean bean = listBeans.get(position);
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否选择" + bean.getRealname() + "作为主店？")
                .setOnConfirmClickListener(view1 -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopOwnerId", String.valueOf(bean.getShopOwnerId()));
                    bundle.putString("shopName", String.valueOf(bean.getRealname()));
                    setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                }).show();

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs the debounced search: page goes back to 1 and the trimmed text becomes the stored
        // search term. MyHandler calls this directly, so the return value is not used.
        if (msg.what == 1002) {
            page = 1;
            search = query.getText().toString().trim();
            apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
            clearSearch.setOnClickListener(view -> query.setText(""));
        }
        return false;
    }
}
