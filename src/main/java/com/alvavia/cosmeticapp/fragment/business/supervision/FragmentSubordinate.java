/*
 * Lists supervision records with the logged-in user as the subordinate filter, with
 * pull-to-refresh, paged loading and a debounced search box. Every request carries the
 * HTTP_INSPEC_FIND_BY_USERID tag. success replaces the list on page 1 or appends to it; failure
 * rolls back a load-more page and shows the error code. The fields page and search, with the fixed
 * filters, form each query, and the search box feeds search through a delayed handler message.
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
import com.alvavia.cosmeticapp.bean.BeanSupervision;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentSubordinate extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, Handler.Callback {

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
     * page moves only with refresh, load-more, search and failure; limit asks for 20 rows a page.
     */
    private int page = 1, limit = 20;
    private int delStatus = 0;
    /**
     * Only subordinate (from the stored userId) and search change; the other filters keep these
     * values in every request.
     */
    private String creator = "", subordinate = "", orderBy = "DESC", about = "";
    private String search = "";
    private String month = "";
    private List<BeanSupervision.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Tag passed to apiCenter and checked in success and failure.
     */
    private static final int HTTP_INSPEC_FIND_BY_USERID = 1;
    /**
     * Carries the delayed search message; see MyHandler.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayout() {
        return R.layout.fragment_subordinate;
    }

    @Override
    public void success(int tag, String data) {
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            // Finishes both spinners, since either a refresh or a load-more may have started the
            // request.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanSupervision bean = new Gson().fromJson(data, BeanSupervision.class);
            // A non-zero code shows the server message and leaves the list unchanged.
            if (bean.getCode() != 0) {
                CentralToastUtil.error("获取督查信息异常：" + bean.getMsg());
                return;
            }
            // Page 1 replaces the list and later pages append; for example, two full pages give 40
            // rows.
            if (page == 1)
                list.clear();
            // An empty later page leaves the list as it was and shows a toast.
            if (bean.getData().getList().size() == 0)
                CentralToastUtil.info(page == 1 ? "当前无督查数据~" : "已加载更多~");
            list.addAll(bean.getData().getList());
            adapterSupervision.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int tag, int code, Throwable t) {
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Undoes onLoadMore's increment; page 1 is not lowered.
            if (page > 1)
                page--;
            // Appends the numeric code passed to failure to the toast.
            CentralToastUtil.error("获取督查信息异常：" + code);
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        // The logged-in user's id becomes the subordinate filter, or an empty string if none is
        // stored. No click listener is registered on the adapter in this fragment.
        subordinate = new SharedPreferenceUtil(getContext()).getString("userId", "");
        adapterSupervision = new AdapterSupervision(getContext(), list);
        adapterSupervision.setShowType(2);
        recyclerview.setAdapter(adapterSupervision);
        // The first load runs with page 1 and an empty search.
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                limit), HTTP_INSPEC_FIND_BY_USERID);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else
                    clearSearch.setVisibility(View.VISIBLE);
                // Debounce: each edit replaces the pending 1002 message with one 1000 ms away, so
                // a fast burst of typing sends one request.
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);

            }
        });
        // Emptying the box fires afterTextChanged and reloads with no search.
        clearSearch.setOnClickListener(v -> query.setText(""));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; a failed load-more lowers it again.
        page++;
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                limit), HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes success replace the list.
        page = 1;
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                limit), HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Reads the trimmed box text when the message fires and restarts at page 1.
            search = query.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy,
                    page, limit), HTTP_INSPEC_FIND_BY_USERID);
        }
        return false;

    }

    /**
     * Forwards messages only while the fragment is still reachable through the weak reference;
     * otherwise they are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentSubordinate> mragmentSubordinate;

        MyHandler(FragmentSubordinate activity) {
            mragmentSubordinate = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentSubordinate activity = mragmentSubordinate.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }
}
