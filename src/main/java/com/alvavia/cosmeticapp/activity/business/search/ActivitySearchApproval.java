/*
 * Search-and-pick screen with two paged lists fed by pageQueryCustomerBySearch, told apart by its
 * last argument: 1 for the customer list, 2 for the shop list. Each list has its own page counter,
 * backing list, adapter and request code. initView loads page 1 of both. Typed text is debounced
 * through MyHandler and reloads page 1 of whichever list is visible. Pull-to-refresh and load-more
 * also act only on the visible list, and the transformation button swaps which one that is.
 * Tapping a row returns the bean, the list type and the caller's index, then closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.AdapterSearchApproval;
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalUser;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户及资料
 */
public class ActivitySearchApproval extends BaseActivity implements Handler.Callback, AdapterSearchApproval.OnReturnClick, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Separate request codes let one success callback tell which list a response belongs to, even
     * though both use the same endpoint.
     */
    private static final int HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER = 0X01;
    private static final int HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP = 0X02;

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler_user)
    RecyclerView recycler_user;
    @Find(R.id.recycler_shopkeeper)
    RecyclerView recycler_shopkeeper;
    @Find(R.id.transformation)
    TextView transformation;


    /**
     * The handler holds the activity only weakly, so delayed search messages do not keep a closed
     * screen reachable.
     */
    private MyHandler mHandler = new MyHandler(this);

    private AdapterSearchApproval adapterUserApproval, adapterShopApproval;

    private final List<BeanSearchApprovalUser.DataBean.ListBean> beansUserList = new ArrayList<>();
    private final List<BeanSearchApprovalUser.DataBean.ListBean> beansShopList = new ArrayList<>();

    /**
     * true while the customer list is shown; it decides which list search, refresh and load-more
     * touch and which type code is returned.
     */
    private boolean isCurrentlyUser = true;

    /**
     * Last debounced search text; load-more and refresh reuse it so later pages match the current
     * filter.
     */
    private String searchContent = "";
    private String userId;
    private String taskId = "";

    /**
     * 1-based page numbers, requested limit (10) rows at a time.
     */
    private int userPage = 1;
    private int shopPage = 1;
    private final int limit = 10;

    @Override
    public void success(int requestCode, String content) {
        if (requestCode == HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER) {
            // Both indicators are stopped because either a refresh or a load-more may have sent
            // this request.
            smart.finishRefresh();
            smart.finishLoadMore();

            BeanSearchApprovalUser beanSearchApprovalUsers = new Gson().fromJson(content, BeanSearchApprovalUser.class);
            if (beanSearchApprovalUsers.getCode() != 0) {
                CentralToastUtil.error(beanSearchApprovalUsers.getMsg());
                return;
            }
            // Page 1 replaces the list and later pages append: after a refresh userPage is 1, so
            // the list is cleared and refilled; a load-more then asks for page 2 and adds its rows
            // after them.
            if (userPage == 1) {
                beansUserList.clear();
            }
            if (beanSearchApprovalUsers.getData().getList() != null) {
                beansUserList.addAll(beanSearchApprovalUsers.getData().getList());
            }
            // A null or empty page only shows an info toast; userPage is not changed here.
            if (beanSearchApprovalUsers.getData().getList() == null || beanSearchApprovalUsers.getData().getList().size() == 0) {
                CentralToastUtil.info("已加载更多");
            }
            adapterUserApproval.notifyDataSetChanged();
        } else if (requestCode == HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP) {
            smart.finishRefresh();
            smart.finishLoadMore();

            BeanSearchApprovalUser beanSearchApprovalUsers = new Gson().fromJson(content, BeanSearchApprovalUser.class);
            if (beanSearchApprovalUsers.getCode() != 0) {
                CentralToastUtil.error(beanSearchApprovalUsers.getMsg());
                return;
            }
            // The shop list follows the same replace-on-page-1, append-otherwise rule using
            // shopPage.
            if (shopPage == 1) {
                beansShopList.clear();
            }
            if (beanSearchApprovalUsers.getData().getList() != null) {
                beansShopList.addAll(beanSearchApprovalUsers.getData().getList());
            }
            if (beanSearchApprovalUsers.getData().getList() == null || beanSearchApprovalUsers.getData().getList().size() == 0) {
                CentralToastUtil.info("已加载更多");
            }
            adapterShopApproval.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int error, Throwable e) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // Rolls back the increment made by onLoadMore, so the next load-more retries the same
        // page; page 1 never drops below 1.
        if (requestCode == HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER && userPage > 1) {
            userPage--;
        } else if (requestCode == HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP && shopPage > 1) {
            shopPage--;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_approval;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("选择客户及资料");

        userId = new SharedPreferenceUtil(this).getString("userId", "");
        // taskId is passed unchanged to every query; getStringExtra gives null when the extra is
        // absent.
        taskId = getIntent().getStringExtra("taskId");
        Log.e("???", "initView: " + taskId);
        transformation.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterUserApproval = new AdapterSearchApproval(this, beansUserList);
        adapterUserApproval.setOnReturnClick(this);
        recycler_user.setAdapter(adapterUserApproval);

        adapterShopApproval = new AdapterSearchApproval(this, beansShopList);
        adapterShopApproval.setOnReturnClick(this);
        recycler_shopkeeper.setAdapter(adapterShopApproval);
        // Both lists are loaded up front, so switching lists shows data without waiting for a
        // request.
        apiCenter(getApiService().pageQueryCustomerBySearch(userPage, limit, searchContent, taskId, 1), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER);
        apiCenter(getApiService().pageQueryCustomerBySearch(shopPage, limit, searchContent, taskId, 2), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP);

        initData();
    }

    private void initData() {
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Debounce: any pending search message is dropped and a new one posted 1000 ms
                // later, so a quick burst of typing sends one request after the last keystroke.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Setting empty text fires afterTextChanged, which schedules a search with the empty text.
        clearSearch.setOnClickListener(view -> query.setText(""));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            searchContent = query.getText().toString().trim();
            if (isCurrentlyUser) {
                userPage = 1;
                apiCenter(getApiService().pageQueryCustomerBySearch(userPage, limit, searchContent, taskId, 1), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER);
            } else {
                shopPage = 1;
                apiCenter(getApiService().pageQueryCustomerBySearch(shopPage, limit, searchContent, taskId, 2), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP);
            }
        }
        // MyHandler calls this directly and ignores the return value.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.transformation) {
            // Switching only changes visibility; each list keeps its own contents and page.
            isCurrentlyUser = !isCurrentlyUser;

            recycler_user.setVisibility(isCurrentlyUser ? View.VISIBLE : View.GONE);
            recycler_shopkeeper.setVisibility(isCurrentlyUser ? View.GONE : View.VISIBLE);
            transformation.setText(String.format("切换至%s列表", isCurrentlyUser ? "店家" : "客户"));
        }
    }


    @Override
    public void onReturnClick(View view, BeanSearchApprovalUser.DataBean.ListBean bean) {
        Bundle bundle = new Bundle();
        // 1 for customer, 2 for shop, the same codes passed as the query's type argument.
        bundle.putInt("transformationType", isCurrentlyUser ? 1 : 2);
        // The caller's index is echoed back (0 when absent), so the caller can tell which entry
        // the pick belongs to.
        bundle.putInt("index", getIntent().getIntExtra("index", 0));
        bundle.putSerializable("bean", bean);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the visible list's page advances.
        if (isCurrentlyUser) {
            // The page is raised before the request is sent, and it is rolled back if the request
            // fails.
            ++userPage;
            apiCenter(getApiService().pageQueryCustomerBySearch(userPage, limit, searchContent, taskId, 1), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER);
        } else {
            ++shopPage;
            apiCenter(getApiService().pageQueryCustomerBySearch(shopPage, limit, searchContent, taskId, 2), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the layout's no-more-data state before page 1 is reloaded.
        smart.resetNoMoreData();
        if (isCurrentlyUser) {
            userPage = 1;
            apiCenter(getApiService().pageQueryCustomerBySearch(userPage, limit, searchContent, taskId, 1), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_USER);
        } else {
            shopPage = 1;
            apiCenter(getApiService().pageQueryCustomerBySearch(shopPage, limit, searchContent, taskId, 2), HTTP_PAGE_QUERY_CUSTOMER_BYS_EARCH_SHOP);
        }
    }

    /**
     * Forwards messages to the activity's handleMessage only while the activity is still
     * reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivitySearchApproval> mActivityReference;

        MyHandler(ActivitySearchApproval activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySearchApproval activitySearchApproval = mActivityReference.get();
            if (activitySearchApproval != null) {
                activitySearchApproval.handleMessage(msg);
            }
        }
    }
}
