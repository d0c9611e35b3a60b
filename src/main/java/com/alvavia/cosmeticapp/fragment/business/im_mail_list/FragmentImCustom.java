/*
 * Shows a paged list of the user's customers, 20 per request, with pull-to-refresh, load-more, a
 * debounced search box and a jump-to-top button. The page field drives paging: refresh, search and
 * the "refreshCustom" data-bus command reset it to 1 so the response replaces the list, and
 * load-more increments it so the response is appended. A failed load-more steps page back. After
 * each successful response, the whole accumulated list is written to the local user database on a
 * background thread.
 */
package com.alvavia.cosmeticapp.fragment.business.im_mail_list;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterImCustomerList;
import com.alvavia.cosmeticapp.bean.BeanImCustomerPageList;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentImCustom extends BaseFragment implements AdapterImCustomerList.OnImCustomerListClick, DataBusReceiver, OnLoadMoreListener, OnRefreshListener,Handler.Callback {
    private AdapterImCustomerList adapterImCustomerList;
    @Find(R.id.rv_userList)
    RecyclerView rv_userList;
    @Find(R.id.toTop)
    ConnerLayout toTop;
    @Find(R.id.tv_null_data)
    TextView tv_null_data;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    /**
     * Shared with adapterImCustomerList, so it is only cleared or appended in place.
     */
    private List<BeanImCustomerPageList.DataBean.ListBean> beanList = new ArrayList<>();
    private static final int HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_im_custom;
    }

    @Override
    public void success(int requestType, String status) {
        // Both spinners are stopped before the code check, so an error response does not leave
        // either one running.
        smart.finishRefresh();
        smart.finishLoadMore();
        if (requestType == HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID) {
            final BeanImCustomerPageList pageListPlus = new Gson().fromJson(status, BeanImCustomerPageList.class);
            if (pageListPlus.getCode() != 0) {
                CentralToastUtil.error(pageListPlus.getMsg());
                return;
            }
            // Only a first-page response replaces the list; later pages are appended after it.
            if (page == 1) {
                beanList.clear();
            }
            // An empty page just shows a notice; page keeps its incremented value, so the next
            // load-more asks for the page after it.
            if (pageListPlus.getData().getList().size() == 0) {
                CentralToastUtil.info("已加载更多~");
            }
            beanList.addAll(pageListPlus.getData().getList());
            adapterImCustomerList.notifyDataSetChanged();
            tv_null_data.setVisibility(beanList.size() == 0 ? View.VISIBLE : View.GONE);
            // The jump-to-top button appears only from 40 rows on, i.e. after two full pages of
            // 20.
            if (beanList.size() < 40 ) {
                toTop.setVisibility(View.GONE);
            } else {
                toTop.setVisibility(View.VISIBLE);
            }
            // The thread reads a copy because the UI thread may clear or append beanList while it
            // runs; every accumulated row is saved again, not just the new page.
            final List<BeanImCustomerPageList.DataBean.ListBean> snapshot = new ArrayList<>(beanList);
            new Thread(() -> {
                List<BeanDBUser> list = new ArrayList<>();
                for (BeanImCustomerPageList.DataBean.ListBean beanMailList : snapshot) {
                    // Numeric ids are stored as strings, and customers get an empty department
                    // name.
                    list.add(new BeanDBUser().setImgUrl(beanMailList.getUserImg())
                            .setNickName(beanMailList.getRealName())
                            .setId(String.valueOf(beanMailList.getUserId()))
                            .setType(beanMailList.getType())
                            .setCustomerId(String.valueOf(beanMailList.getCustomerId()))
                            .setDeptName(""));
                }
                DBUserUtils.save(getContext(), list);
            }).start();
        }
    }

    @Override
    public void failure(int requestType, int stateCode, Throwable arg0) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // Steps a failed load-more back, e.g. page 3 fails → 2, so the next load-more asks for 3
        // again; a failed first page stays at 1.
        if (requestType == HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID && page > 1) {
            page--;
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        // Fetches only when nothing is loaded yet, so a rebuilt view reuses the loaded rows and
        // the current page.
        if (beanList.size() == 0) {
            apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
        }
        adapterImCustomerList = new AdapterImCustomerList(getContext(), beanList);
        adapterImCustomerList.setOnImCustomerListClick(this);
        rv_userList.setAdapter(adapterImCustomerList);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Each edit cancels the pending search and restarts the one-second wait, so only
                // the text left after a pause of 1000 ms is queried.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        clearSearch.setOnClickListener(v -> query.setText(""));
        // Scrolls to row 0 with animation; nothing is reloaded.
        toTop.setOnClickListener(v -> rv_userList.smoothScrollToPosition(0));
    }

    @Override
    public void onImCustomerListClick(View view, int position) {
        // Passes both ids as strings, taken from the row at the clicked adapter position.
        BeanImCustomerPageList.DataBean.ListBean listBean = beanList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(listBean.getUserId()));
        bundle.putString("customerId", String.valueOf(listBean.getCustomerId()));
        startActivity(new Intent(getContext(), ActivityUserInfo.class).putExtras(bundle));
    }

    @Override
    public void receiveData(String command, Intent data) {
        // Ignores every other data-bus command; reloads page 1 with the current search text.
        if (TextUtils.equals("refreshCustom", command)) {
            page = 1;
            //通知刷新
            apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
        }
    }

    /**
     * Current page number, starting at 1; paging requests read this field directly, so it must be
     * set before each call.
     */
    private int page = 1;
    private int limit = 20;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
    }

    /**
     * Holds the fragment weakly so a delayed search message does not keep it alive after it is
     * closed.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentImCustom> mActivityReference;

        MyHandler(FragmentImCustom activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            final FragmentImCustom activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private MyHandler mHandler = new MyHandler(this);
    private String searchContent = "";

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Resets paging before the search so the results replace the list rather than being
            // appended to later pages.
            page = 1;
            searchContent = query.getText().toString().trim();
            apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, searchContent), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
        }
        return false;
    }
}
