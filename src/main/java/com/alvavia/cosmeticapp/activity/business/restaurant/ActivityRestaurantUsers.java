/*
 * Lets the user pick one or more members from a paged, searchable list and hands the picks back to
 * the calling screen as an activity result. The first load, pull-to-refresh, load-more and the
 * debounced search all call apiCenter with the same request code, and success merges each page
 * into beanList. Ticks live on the row beans. Before each page is merged, ticked rows are copied
 * into the selected map so picks survive a search that replaces the list, and they are re-applied
 * to any returned row whose user id matches. The right bar button joins the ids and names with
 * commas and finishes with RESULT_OK.
 */
package com.alvavia.cosmeticapp.activity.business.restaurant;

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
import com.mivatec.lororboot.adapter.OnItemClicklistener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.AdapterRestaurantUsers;
import com.alvavia.cosmeticapp.bean.BeanImCustomerPageList;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own row-click, refresh, load-more and Handler callback, so every event lands
 * on one instance and shares its page and selection state.
 */
public class ActivityRestaurantUsers extends BaseActivity implements OnItemClicklistener, OnRefreshListener, OnLoadMoreListener, Handler.Callback {
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.usersRecycler)
    RecyclerView usersRecycler;
    @Find(R.id.query)
    EditText query;//搜索内容
    @Find(R.id.search_clear)
    ImageButton clearSearch;//清除搜索内容按钮
    /**
     * Request code passed to apiCenter and checked in both success and failure to tell this list
     * request apart.
     */
    private static final int HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID = 1;//会员列表
    private AdapterRestaurantUsers adapterRestaurantUsers;
    /**
     * Page is counted from 1. Load-more raises it, refresh and search reset it to 1, and a failed
     * request for a later page lowers it again.
     */
    private int page = 1;
    private int limit = 20;
    private String searchContent = "";//搜索关键字
    private List<BeanImCustomerPageList.DataBean.ListBean> beanList = new ArrayList<>();
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Members remembered as ticked, keyed by user id. Insertion order is kept, so remembered
     * members enter the result strings in the order they were recorded.
     */
    private Map<Integer, String> selected = new LinkedHashMap<>();//选中的会员的id和名字

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择报餐会员");
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterRestaurantUsers = new AdapterRestaurantUsers(this, beanList);
        adapterRestaurantUsers.setOnItemClicklistener(this);
        usersRecycler.setAdapter(adapterRestaurantUsers);
        // First request for page 1, with the initial search text.
        apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0 && !TextUtils.isEmpty(s)) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                // Debounce: each edit cancels the pending search and schedules a new one a second
                // later. Typing two letters 300 ms apart sends one search, about one second after
                // the second letter.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        clearSearch.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged too, so the list is searched again with the
            // cleared text.
            query.setText("");
        });
        setBarRightTitle("确定", view -> {
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // The loaded rows are read first, then members ticked before a search that no longer
            // lists them, so ids and names stay in the same order and the same length for the two
            // comma-joined strings.
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).isSelected()){
                    ids.add(String.valueOf(beanList.get(i).getUserId()));
                    names.add(beanList.get(i).getRealName());
                }
            }
            for (Map.Entry<Integer, String> member : selected.entrySet()) {
                if (!ids.contains(String.valueOf(member.getKey()))) {
                    ids.add(String.valueOf(member.getKey()));
                    names.add(member.getValue());
                }
            }
            // Nothing ticked on screen and nothing remembered: the screen stays open with an error
            // toast.
            if (ids.size()==0||names.size()==0){
                CentralToastUtil.error("会员人数至少选择一位哟~");
                return;
            }
            Bundle bundle = new Bundle();
            // Both strings use ',' as separator, so the n-th id and the n-th name belong to the
            // same member.
            bundle.putString("idList", StringUtils.listToString(ids,','));
            bundle.putString("nameList", StringUtils.listToString(names,','));
            setResult(RESULT_OK,new Intent().putExtras(bundle));
            finish();
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        BeanImCustomerPageList.DataBean.ListBean listBean = beanList.get(position);
        if (listBean.isSelected()){//如果已选中
            listBean.setSelected(false);
            // Unticking also drops the member from the map. Otherwise the next success would tick
            // the row again, because it re-applies every remembered id. Ticking is not recorded
            // here; it is copied into the map on the next success or read straight from beanList
            // on confirm.
            selected.remove(Integer.valueOf(listBean.getUserId()));
        }else {//如果未选中
            listBean.setSelected(true);
        }
        adapterRestaurantUsers.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_restaurant_users;
    }

    @Override
    public void success(int method, String result) {
        if (method == HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID) {
            // Both indicators are stopped because the same handler serves refresh and load-more.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanImCustomerPageList beanImCustomerPageList = new Gson().fromJson(result, BeanImCustomerPageList.class);
            if (beanImCustomerPageList.getCode() != 0) {
                CentralToastUtil.error(beanImCustomerPageList.getMsg());
                return;
            }
            // Ticks are recorded from the current rows first, since page 1 clears them below.
            for (BeanImCustomerPageList.DataBean.ListBean listBean : beanList) {
                if (listBean.isSelected() && !selected.containsKey(listBean.getUserId())){
                    selected.put(listBean.getUserId(), listBean.getRealName());
                }
            }
            // Page 1 (initial load, refresh or search) replaces the rows; later pages are
            // appended.
            if (page == 1) {
                beanList.clear();
            }
            if (beanImCustomerPageList.getData().getList().size() == 0) {
                CentralToastUtil.info("已加载更多~");
            }
            beanList.addAll(beanImCustomerPageList.getData().getList());
            // Re-apply remembered ticks. If member 7 was ticked, a search that omits 7 keeps it in
            // the map, and when 7 is listed again its row comes back ticked.
            if (selected.size()!=0){
                for (BeanImCustomerPageList.DataBean.ListBean listBean : beanList) {
                    if (selected.containsKey(listBean.getUserId())){
                        listBean.setSelected(true);
                    }
                }
            }
            adapterRestaurantUsers.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int method, int code, Throwable result) {
        if (method == HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Undo the increment from load-more so the next load-more asks for the same page
            // again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {//搜索框内容变化通知
            // A search always restarts from page 1 with the trimmed text.
            searchContent = query.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
        }
        return false;
    }

    /**
     * Static handler with a weak reference, so a delayed search message does not keep the activity
     * alive. The message is dropped if the activity has already been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityRestaurantUsers> mActivityRestaurantUsers;

        MyHandler(ActivityRestaurantUsers mActivityRestaurantUsers) {
            this.mActivityRestaurantUsers = new WeakReference<>(mActivityRestaurantUsers);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityRestaurantUsers activityRestaurantUsers = mActivityRestaurantUsers.get();
            if (activityRestaurantUsers != null) {
                activityRestaurantUsers.handleMessage(msg);
            }
        }
    }
}
