/*
 * Lists supervision records with the logged-in user as the about filter, with pull-to-refresh,
 * paged loading, a debounced search box and a button to mark a record read. List requests carry
 * the HTTP_INSPEC_FIND_BY_USERID tag. On success the list is cleared for page 1 or appended to; on
 * failure a load-more page is rolled back. Marking a record read sends HTTP_INSPEC_READ, and its
 * success notifies the data bus with "smartNoticeCount" and reloads the first page. The fields
 * page and search, plus the fixed filters, make up every request's query.
 */
package com.alvavia.cosmeticapp.fragment.business.supervision;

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
import com.alvavia.cosmeticapp.adapter.business.AdapterSupervision;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanSupervision;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：督查——我的督查.<br>
 */

public class FragmentMySelf extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, Handler.Callback, AdapterSupervision.OnSupervisionClick {
    /**
     * Tags passed to apiCenter and matched in success and failure to route the two replies.
     */
    private static final int HTTP_INSPEC_FIND_BY_USERID = 1;
    private static final int HTTP_INSPEC_READ = 2;
    @Find(R.id.recyclerview)
    RecyclerView recyclerview;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    private AdapterSupervision adapterSupervision;
    /**
     * page moves with refresh, load-more, search, read and failure; limit asks for 20 rows per
     * request.
     */
    private int page = 1, limit = 20;
    private int delStatus = 0;
    /**
     * Only about (from the stored userId) and search change here; creator, subordinate, month,
     * delStatus and orderBy keep these values in every request.
     */
    private String creator = "", subordinate = "", orderBy = "DESC", about = "";
    private String month = "";
    private String search = "";
    private List<BeanSupervision.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Carries the delayed search message; see MyHandler.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_self;
    }

    @Override
    public void success(int tag, String data) {
        // Either a refresh or a load-more may be running, so both spinners are finished before
        // parsing.
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanSupervision bean = new Gson().fromJson(data, BeanSupervision.class);
            // A non-zero code shows the server message and leaves the list as it was.
            if (bean.getCode() != 0) {
                CentralToastUtil.error("获取督查信息异常：" + bean.getMsg());
                return;
            }
            // Page 1 replaces the list and later pages append; for example, 20 rows followed by 20
            // more gives 40.
            if (page == 1)
                list.clear();
            // An empty page 1 means no records; an empty later page adds nothing and only shows a
            // toast.
            if (bean.getData().getList().size() == 0)
                CentralToastUtil.info(page == 1 ? "当前无督查数据~" : "已加载更多~");
            list.addAll(bean.getData().getList());
            adapterSupervision.notifyDataSetChanged();
        } else if (tag == HTTP_INSPEC_READ) {
            BeanSuccess bean = new Gson().fromJson(data, BeanSuccess.class);
            if (bean.getCode() != 0) {
                CentralToastUtil.error("标记督查已读异常：" + bean.getMsg());
                return;
            }
            // Sent with no data on the "smartNoticeCount" tag before the reload, for whatever
            // listens on the bus.
            sendDataToBus("smartNoticeCount", null);
            // Refetches from the first page so the list is replaced instead of appended to.
            page = 1;
            apiCenter(getApiService()
                    .inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy,
                            page, limit), HTTP_INSPEC_FIND_BY_USERID);
        }
    }

    @Override
    public void failure(int tag, int code, Throwable t) {
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Undoes the load-more increment; page never goes below 1.
            if (page > 1)
                page--;
            CentralToastUtil.error("获取督查信息异常");
        } else if (tag == HTTP_INSPEC_READ) {
            CentralToastUtil.error("标记督查已读异常");
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        // The logged-in user's id fills the about filter, or an empty string if none is stored.
        about = new SharedPreferenceUtil(getContext()).getString("userId", "");
        adapterSupervision = new AdapterSupervision(getContext(), list);
        adapterSupervision.setOnSupervisionClick(this);
        adapterSupervision.setShowType(1);
        recyclerview.setAdapter(adapterSupervision);
        // The first load runs with page 1 and an empty search.
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page, limit), HTTP_INSPEC_FIND_BY_USERID);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else
                    clearSearch.setVisibility(View.VISIBLE);
                // Debounce: every edit cancels the pending 1002 message and posts a new one after
                // 1000 ms, so a burst of typing sends a single request after the last keystroke.
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);

            }
        });
        // Emptying the box also triggers afterTextChanged and so a reload with no search.
        clearSearch.setOnClickListener(v -> {
            query.setText("");
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes success clear the list before adding the reply.
        page = 1;
        apiCenter(getApiService()
                        .inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                                limit),
                HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request and restored on failure.
        page++;
        apiCenter(getApiService()
                        .inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                                limit),
                HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Takes the trimmed text from the box when the message fires; page is reset so success
            // replaces the list.
            search = query.getText().toString().trim();
            page = 1;
            apiCenter(getApiService()
                    .inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy,
                            page, limit), HTTP_INSPEC_FIND_BY_USERID);
        }
        return false;

    }

    @Override
    public void onSupervisionClick(View view, int position) {
        // Only the know button is handled; any other view id passed here does nothing.
        BeanSupervision.DataBean.ListBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.know:
                // Sends the row's id with no confirmation step; the reply arrives in success under
                // HTTP_INSPEC_READ.
                apiCenter(getApiService().inspectRead(bean.getId()), HTTP_INSPEC_READ);
                break;

        }
    }

    /**
     * Passes messages to the fragment only while it is still reachable through the weak reference;
     * otherwise they are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentMySelf> mFragmentMySelf;

        MyHandler(FragmentMySelf activity) {
            mFragmentMySelf = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentMySelf activity = mFragmentMySelf.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }
}
