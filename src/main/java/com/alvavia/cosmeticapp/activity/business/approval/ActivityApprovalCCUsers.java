/*
 * Lets the user pick CC recipients from a grouped user list fetched from the server, narrowed by
 * search text, and returns the picks to the caller as an activity result. initView reads the
 * caller's extras, binds the adapter to dataBeans and sends the first query. Each text edit
 * schedules a delayed search through MyHandler, and success() swaps in the new groups. The id list
 * selected carries ticks across searches: clicks, the caller's recipients and earlier results all
 * feed it, and success() re-ticks matching users in each new response. The confirm button merges
 * the saved earlier picks with the visible ticked users into the returned list.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalUsers;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalUsers;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能描述：接收人选择
 *
 */

public class ActivityApprovalCCUsers extends BaseActivity implements AdapterApprovalUsers.OnExtendableChildClick, Handler.Callback {
    /**
     * Request code passed to apiCenter and matched in success() to route the query response.
     */
    private static final int HTTP_QUERY_CC_USERS_PLUS = 1;
    @Find(R.id.exlist)
    ExpandableListView exlist;

    @Find(R.id.query)
    EditText query;

    @Find(R.id.search_clear)
    ImageButton clearSearch;

    private AdapterApprovalUsers adapterApprovalUsers;

    /**
     * Replaced by the trimmed query text on each delayed search; excludeUserIds is never changed
     * here and is sent as-is.
     */
    private String search = "";
    private String excludeUserIds = "";

    /**
     * Holds the activity only weakly, so a pending delayed search does not keep the activity
     * itself reachable.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Built only when confirm is pressed and returned to the caller.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    /**
     * Users that were ticked before each search, kept so picks hidden by a later search can still
     * be returned.
     */
    private List<BeanApprovalCurrency> currencyListTemp = new ArrayList<>();
    /**
     * The same list instance the adapter was built with, so it is cleared and refilled rather than
     * replaced.
     */
    private List<BeanApprovalUsers.DataBean> dataBeans = new ArrayList<>();
    /**
     * Recipients passed in by the caller; folded into selected on the first good response, then
     * cleared.
     */
    private List<BeanApprovalCurrency> originalDate = new ArrayList<>();

    /**
     * Ticked user ids. It may hold repeats, since success() re-adds ids on each response.
     */
    private List<Integer> selected = new LinkedList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_ccusers;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        super.initView();
        String approverType = getIntent().getStringExtra("approverType");
        setBarTitle("选择抄送人");
        //confirm
        setBarRightTitle("确定", view -> {
            // Earlier picks still in selected come first, then visible ticked users; containsId
            // skips ids already added. For example, user 7 is ticked under search "a" and hidden
            // by search "b": 7 is in currencyListTemp and selected, so it is kept.
            currencyList.clear();
            for (BeanApprovalCurrency temp : currencyListTemp) {
                if (selected.contains(temp.getApprovalId()) && !containsId(currencyList, temp.getApprovalId()))
                    currencyList.add(temp);
            }
            for (BeanApprovalUsers.DataBean data : dataBeans) {
                for (BeanApprovalUsers.DataBean.UserListBean dataBean : data.getUserList()) {
                    if (dataBean.isSelected() && !containsId(currencyList, dataBean.getUserId()))
                        currencyList.add(new BeanApprovalCurrency(dataBean.getImg(), dataBean.getRealName(), dataBean.getUserId()));
                }
            }
            // With nothing picked, shows an error and stays open without setting a result.
            if (currencyList.size() == 0) {
                CentralToastUtil.error("当前未选中日志接收人");
                return;
            }
            Bundle b = new Bundle();
            b.putString("approverType", approverType);
            // The cast holds because currencyList is created as an ArrayList.
            b.putSerializable("BeanApprovalCurrency", (Serializable) currencyList);
            setResult(Activity.RESULT_OK, new Intent().putExtras(b));
            finish();
        });
        // The extra is cast to a collection of BeanApprovalCurrency without a check.
        if (getIntent().getSerializableExtra("originalDate") != null) {
            originalDate.addAll((Collection<BeanApprovalCurrency>) getIntent().getSerializableExtra("originalDate"));
            Log.e("??", "initView: " + originalDate.size());
        }
        adapterApprovalUsers = new AdapterApprovalUsers(this, dataBeans);
        adapterApprovalUsers.setOnExtendableChildClick(this);
        exlist.setAdapter(adapterApprovalUsers);
        apiCenter(getApiService().queryCcUsersPlus(search, excludeUserIds), HTTP_QUERY_CC_USERS_PLUS);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button while there is text; when empty, hides it and makes the
                // field focusable again.
                if (s.length() != 0 && !TextUtils.isEmpty(s))
                    clearSearch.setVisibility(View.VISIBLE);
                else {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                // Debounce: each edit cancels the pending search and schedules a new one 1000 ms
                // later, so only the last edit within a second sends a query.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Clearing the text fires afterTextChanged, which schedules a search with empty text.
        clearSearch.setOnClickListener(v -> query.setText(""));
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_QUERY_CC_USERS_PLUS:
                BeanApprovalUsers bean = new Gson().fromJson(response, BeanApprovalUsers.class);
                // A non-zero code shows the server message and leaves the list and selection
                // unchanged.
                if (bean.getCode() != 0) {
                    CentralToastUtil.error("获取抄送人异常:" + bean.getMsg());
                    return;
                }

                //记录选中的UserId
                for (BeanApprovalUsers.DataBean data : dataBeans) {
                    for (BeanApprovalUsers.DataBean.UserListBean dataBean : data.getUserList()) {
                        if (dataBean.isSelected())
                            selected.add(dataBean.getUserId());
                    }
                }
                // The caller's recipients become ticks, so they show as selected once their users
                // appear in results.
                for (BeanApprovalCurrency beanApprovalCurrency : originalDate) {
                    selected.add(beanApprovalCurrency.getApprovalId());
                }
                // Caller's ids are applied only once so later unticks are kept.
                originalDate.clear();
                //清空数据
                dataBeans.clear();
                dataBeans.addAll(bean.getData());
                // Re-ticks users in the new data whose id is in selected, so ticks survive a
                // change of search.
                if (selected.size() != 0) {
                    //同步已选中的UserId
                    for (BeanApprovalUsers.DataBean data : dataBeans) {
                        for (BeanApprovalUsers.DataBean.UserListBean dataBean : data.getUserList()) {
                            if (selected.contains(dataBean.getUserId()))
                                dataBean.setSelected(true);
                        }
                    }
                }
                // Works because dataBeans is still the adapter's list.
                adapterApprovalUsers.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onExtendableChildClick(View parentView, int groupPosition, int childPosition) {
        // Toggles the clicked user's tick and keeps selected in step with it.
        BeanApprovalUsers.DataBean.UserListBean approvalUsers = dataBeans.get(groupPosition).getUserList().get(childPosition);
        if (approvalUsers.isSelected()) {
            approvalUsers.setSelected(false);
            // Removes every repeat of the id so contains() no longer matches it.
            selected.removeAll(Collections.singleton(approvalUsers.getUserId()));
        } else {
            approvalUsers.setSelected(true);
            selected.add(approvalUsers.getUserId());
        }
        adapterApprovalUsers.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Snapshots ticked visible users before the query, because the response will replace
        // dataBeans.
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            for (BeanApprovalUsers.DataBean data : dataBeans) {
                for (BeanApprovalUsers.DataBean.UserListBean dataBean : data.getUserList()) {
                    if (selected.contains(dataBean.getUserId()))
                        currencyListTemp.add(new BeanApprovalCurrency(dataBean.getImg(), dataBean.getRealName(), dataBean.getUserId()));
                }
            }
            // Passes through a HashSet to drop repeats as BeanApprovalCurrency's equals and
            // hashCode judge them; list order is not kept.
            HashSet<BeanApprovalCurrency> set = new HashSet<>(currencyListTemp);
            currencyListTemp = new ArrayList<>(set);
            apiCenter(getApiService().queryCcUsersPlus(search, excludeUserIds), HTTP_QUERY_CC_USERS_PLUS);
        }
        // MyHandler calls this directly and ignores the return value.
        return false;
    }

    /**
     * A failed query leaves the current list and ticks as they are.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {

    }

    /**
     * Linear scan that compares boxed ids with equals, so ids match by value; userId must not be
     * null.
     */
    private static boolean containsId(List<BeanApprovalCurrency> list, Integer userId) {
        for (BeanApprovalCurrency c : list) {
            if (userId.equals(c.getApprovalId()))
                return true;
        }
        return false;
    }

    /**
     * Forwards messages to the activity while it is still reachable and drops them otherwise; it
     * runs on the looper of the thread that creates the activity.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityApprovalCCUsers> mActivityReference;

        MyHandler(ActivityApprovalCCUsers activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivityApprovalCCUsers activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
