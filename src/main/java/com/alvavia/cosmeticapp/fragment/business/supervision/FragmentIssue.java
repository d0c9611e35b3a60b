/*
 * Lists the supervision records whose creator is the logged-in user, with pull-to-refresh, paged
 * loading, a debounced search box, deletion and editing. Every list load goes through apiCenter
 * with the HTTP_INSPEC_FIND_BY_USERID tag. success or failure then finish the refresh layout's
 * spinners, and success either replaces the list (page 1) or appends to it. The fields page and
 * search, plus the fixed filters, form the query for each request, so changes to them must come
 * before the call. A delete stores the clicked row in index, which the delete success later
 * removes; adding and editing open ActivityAddSupervision.
 */
package com.alvavia.cosmeticapp.fragment.business.supervision;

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
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.supervision.ActivityAddSupervision;
import com.alvavia.cosmeticapp.adapter.business.AdapterSupervision;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanSupervision;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我发起的督查.<br>
 */

public class FragmentIssue extends BaseFragment implements AdapterSupervision.OnSupervisionClick, OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener, DataBusReceiver, Handler.Callback {
    @Find(R.id.recyclerview)
    RecyclerView recyclerview;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.add)
    ImageView add;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    /**
     * Built in initView over the same list instance, so the rows show whatever list holds after
     * notifyDataSetChanged.
     */
    private AdapterSupervision adapterSupervision;

    /**
     * page starts at 1 and moves with refresh, load-more, search and failure; limit asks for 20
     * rows per request.
     */
    private int page = 1, limit = 20;
    private int delStatus = 0;
    /**
     * Filters sent with every request. Here only creator (from the stored userId) and search (from
     * the query box) change; the rest keep these defaults.
     */
    private String creator = "", subordinate = "", orderBy = "DESC", about = "", search = "";
    private List<BeanSupervision.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Position of the last clicked row, read by the delete success to remove that row from list.
     */
    private int index = 0;
    /**
     * Tags passed to apiCenter and compared in success and failure to tell the two replies apart.
     */
    private static final int HTTP_INSPEC_FIND_BY_USERID = 1;
    private static final int HTTP_INSPEC_DELETE = 2;
    /**
     * Posts the delayed search message and holds the fragment only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    private String month = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_issue;
    }

    @Override
    public void success(int tag, String data) {
        // Both spinners are finished because either a refresh or a load-more may have started the
        // request. A non-zero code shows the server message and leaves the list unchanged.
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanSupervision bean = new Gson().fromJson(data, BeanSupervision.class);
            if (bean.getCode() != 0) {
                CentralToastUtil.error("获取督查信息异常：" + bean.getMsg());
                return;
            }
            // Page 1 replaces the list and later pages append; for example, after page 2 of 20
            // rows the list holds 40.
            if (page == 1)
                list.clear();
            // An empty page 1 means there are no records; an empty later page only shows a toast
            // and adds nothing.
            if (bean.getData().getList().size() == 0)
                CentralToastUtil.info(page == 1 ? "当前无督查数据~" : "已加载更多~");
            list.addAll(bean.getData().getList());
            adapterSupervision.notifyDataSetChanged();
        } else if (tag == HTTP_INSPEC_DELETE) {
            BeanSuccess bean = new Gson().fromJson(data, BeanSuccess.class);
            if (bean.getCode() != 0) {
                CentralToastUtil.error("删除督查异常：" + bean.getMsg());
                return;
            }
            // Removes the row that was clicked before the dialog, using the index saved in
            // onSupervisionClick.
            list.remove(index);
            adapterSupervision.notifyDataSetChanged();
            CentralToastUtil.info("删除成功");
        }
    }

    @Override
    public void failure(int tag, int code, Throwable t) {
        if (tag == HTTP_INSPEC_FIND_BY_USERID) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Undoes onLoadMore's increment so page matches what was actually loaded; page 1 is
            // never lowered.
            if (page > 1)
                page--;
            CentralToastUtil.error("获取督查信息异常");
        } else if (tag == HTTP_INSPEC_DELETE) {
            CentralToastUtil.error("删除督查异常");
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        add.setOnClickListener(this);
        // The logged-in user's id becomes the creator filter, or an empty string if none is
        // stored.
        creator = new SharedPreferenceUtil(getContext()).getString("userId", "");
        adapterSupervision = new AdapterSupervision(getContext(), list);
        adapterSupervision.setShowType(3);
        adapterSupervision.setOnSupervisionClick(this);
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
                // The clear button is visible only while the box has text.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else
                    clearSearch.setVisibility(View.VISIBLE);
                // Debounce: each edit cancels the pending 1002 message and posts a new one 1000 ms
                // out. Typing "abc" quickly therefore sends one request, for "abc", one second
                // after the last key.
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);

            }
        });
        // Emptying the box also fires afterTextChanged, which reloads with an empty search.
        clearSearch.setOnClickListener(v -> query.setText(""));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, and failure lowers it again, so a failed load-more
        // asks for that page next time.
        page++;
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                limit), HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes success clear the list before adding the reply.
        page = 1;
        apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy, page,
                limit), HTTP_INSPEC_FIND_BY_USERID);
    }

    @Override
    public void onSupervisionClick(View view, int position) {
        // The row is read and index saved before the dialog opens, so the delete acts on the row
        // clicked at that moment.
        BeanSupervision.DataBean.ListBean bean = list.get(position);
        index = position;
        switch (view.getId()) {
            case R.id.delete://删除
                // The delete request is sent only from the dialog's confirm button, with the row's
                // id passed as a string.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setTitle("确定要删除该督查么？")
                        .setOnConfirmClickListener(confirmView -> apiCenter(getApiService().inspectDelete(String.valueOf(bean.getId())), HTTP_INSPEC_DELETE))
                        .show();
                break;
            case R.id.updata:
                Bundle bundle = new Bundle();
                // Editing passes the whole row to ActivityAddSupervision under the key "bean"; the
                // add button in onClick starts it with no extras.
                bundle.putSerializable("bean", bean);
                startActivity(new Intent(getContext(), ActivityAddSupervision.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getContext(), ActivityAddSupervision.class));
    }

    @Override
    public void receiveData(String tag, Intent data) {
        // Another screen can post "smartSupervision" on the data bus to make this list reload from
        // page 1 with the current filters.
        if (TextUtils.equals("smartSupervision", tag)) {
            page = 1;
            apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy,
                    page, limit), HTTP_INSPEC_FIND_BY_USERID);
        }
    }

    /**
     * Forwards messages to the fragment through a weak reference, so a pending search message does
     * not keep the fragment reachable. Once the fragment is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentIssue> mFragmentIssue;

        MyHandler(FragmentIssue activity) {
            mFragmentIssue = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentIssue activity = mFragmentIssue.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Reads the box when the message fires, trimmed, so the latest text is searched; page
            // resets so the results replace the list.
            search = query.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().inspectFindByUserId(search, about, creator, subordinate, month, delStatus, orderBy,
                    page, limit), HTTP_INSPEC_FIND_BY_USERID);
        }
        return false;
    }

}
