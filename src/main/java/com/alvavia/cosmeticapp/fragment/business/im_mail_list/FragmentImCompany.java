/*
 * Shows the company address book in two switchable views: an A–Z grouped list with a letter side
 * bar, and an expandable list grouped by organization. Both lists are requested when the view is
 * first built, and pull-to-refresh or a search reloads only the view currently shown. Each
 * response is parsed with Gson into a field list that the matching adapter shares. The A–Z
 * response is also copied into the local user database on a background thread. Typing in the
 * search box is debounced through a weakly referenced handler that sends message 1002 one second
 * after the last edit.
 */
package com.alvavia.cosmeticapp.fragment.business.im_mail_list;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterImCompanyLabel;
import com.alvavia.cosmeticapp.adapter.business.AdapterMyExtendableListView;
import com.alvavia.cosmeticapp.bean.BeanImCompanyListPlus;
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.AZList.HintSideBar;
import com.alvavia.cosmeticapp.views.AZList.SideBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for label clicks, side-bar letters, debounced search messages, the mode
 * toggle, group expansion and organization child clicks; isOrganization decides which list
 * refreshes and searches reload.
 */
public class FragmentImCompany extends BaseFragment implements AdapterImCompanyLabel.OnImCompanyLabel, SideBar.OnChooseLetterChangedListener, Handler.Callback, View.OnClickListener, ExpandableListView.OnGroupExpandListener, AdapterMyExtendableListView.OnExtendableChildClick {
    private AdapterImCompanyLabel adapterImCompanyLabel;
    private AdapterMyExtendableListView adapterMyExtendableListView;
    @Find(R.id.rv_userList)
    RecyclerView rv_userList;
    @Find(R.id.expandList)
    ExpandableListView expandList;
    @Find(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.tvCount)
    TextView tvCount;
    @Find(R.id.toOrganization)
    TextView toOrganization;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    private LinearLayoutManager manager;
    private boolean isOrganization;
    /**
     * Shared with adapterImCompanyLabel, so it is cleared and refilled in place rather than
     * replaced; the adapter would keep showing the old list if the reference changed.
     */
    private List<BeanImCompanyListPlus.DataBean.UserListBean> beanList = new ArrayList<>();
    /**
     * Shared in the same way with adapterMyExtendableListView.
     */
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> dataBeanList = new ArrayList<>();
    private static final int HTTP_GET_MAIL_LIST = 1;
    private static final int HTTP_DEPT_BOOKAPP = 2;

    @Override
    protected int getLayout() {
        return R.layout.fragment_im_company;
    }

    @Override
    public void success(int requestType, String status) {
        // Stops the refresh spinner before the code check, so it also stops when the server
        // reports an error.
        smart.finishRefresh();
        switch (requestType) {
            case HTTP_GET_MAIL_LIST:
                final BeanImCompanyListPlus companyList = new Gson().fromJson(status, BeanImCompanyListPlus.class);
                // A non-zero code shows the server message and returns, leaving the previous list
                // and count on screen.
                if (companyList.getCode() != 0) {
                    CentralToastUtil.error(companyList.getMsg());
                    return;
                }
                beanList.clear();
                beanList.addAll(companyList.getData().getUserList());
                // Sorts the groups by the elements' own compareTo, so the adapter's positions,
                // onImCompanyLabel's indexes and the side-bar lookups all follow this sorted
                // order.
                Collections.sort(beanList);
                adapterImCompanyLabel.notifyDataSetChanged();
                // Builds an online/total label, e.g. 3 online of 10 gives "3/10"; both responses
                // write tvCount, so the view loaded last sets the shown count.
                String mCount = companyList.getData().getOnlineCount()
                        + "/" + companyList.getData().getTotalCount();
                tvCount.setText(mCount);
                final List<BeanImCompanyListPlus.DataBean.UserListBean> snapshot = new ArrayList<>(beanList);
                new Thread(() -> {
                    List<BeanDBUser> list = new ArrayList<>();
                    // Reads a copy of beanList, so a refresh arriving meanwhile can't change it.
                    for (BeanImCompanyListPlus.DataBean.UserListBean beanMailList : snapshot) {
                        for (BeanImCompanyListPlus.DataBean.UserListBean.ListBean list1 : beanMailList.getList()) {
                            list.add(new BeanDBUser().setImgUrl(list1.getUserImg())
                                    .setNickName(list1.getRealname())
                                    .setId(list1.getUserId())
                                    .setType(list1.getType())
                                    .setDeptName(list1.getDeptName()));
                        }
                    }
                    DBUserUtils.save(getContext(), list);
                }).start();
                break;
            case HTTP_DEPT_BOOKAPP:
                // Shows the mode toggle as soon as an organization response arrives, even one
                // whose code is an error.
                toOrganization.setVisibility(View.VISIBLE);
                BeanImCompanyOrganizationListPlus mOrganizationListPlus = new Gson().fromJson(status, BeanImCompanyOrganizationListPlus.class);
                if (mOrganizationListPlus.getCode() != 0) {
                    CentralToastUtil.error(mOrganizationListPlus.getMsg());
                    return;
                }
                dataBeanList.clear();
                dataBeanList.addAll(mOrganizationListPlus.getData().getUserList());
                adapterMyExtendableListView.notifyDataSetChanged();
                String mCounts = mOrganizationListPlus.getData().getOnlineCount()
                        + "/" + mOrganizationListPlus.getData().getTotalCount();
                tvCount.setText(mCounts);
                break;
        }
    }

    @Override
    public void failure(int requestType, int stateCode, Throwable arg0) {
        // Ends the pull-to-refresh spinner.
        smart.finishRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        //无需分页
        smart.setEnableLoadMore(false);
        toOrganization.setOnClickListener(this);
        // Requests data only while the A–Z list is empty; when the view is rebuilt with data
        // already loaded, the new adapters are bound to the existing lists instead.
        if (beanList.size() == 0) {
            apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
            apiCenter(getApiService().deptBookAppPlus(search,""), HTTP_DEPT_BOOKAPP);
        }
        adapterImCompanyLabel = new AdapterImCompanyLabel(getContext(), beanList);
        adapterImCompanyLabel.setOnImCompanyLabel(this);
        rv_userList.setAdapter(adapterImCompanyLabel);
        hintSideBar.setOnChooseLetterChangedListener(this);

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_userList.setLayoutManager(manager);

        adapterMyExtendableListView = new AdapterMyExtendableListView(getContext(), dataBeanList);
        adapterMyExtendableListView.setOnExtendableChildClick(this);
        expandList.setAdapter(adapterMyExtendableListView);
        expandList.setOnGroupExpandListener(this);
        DBUserUtils.find(getContext(),"8184");

        // Refresh reloads only the current mode's list and reuses the last committed search text.
        smart.setOnRefreshListener(layout -> {
            if (isOrganization) {
                apiCenter(getApiService().deptBookAppPlus(search,""), HTTP_DEPT_BOOKAPP);
            } else {
                apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
            }
        });

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty box the clear button is hidden but keeps its space (INVISIBLE),
                // and the field stays focusable.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Drops any pending search and schedules a new one after 1000 ms, so typing "ab"
                // quickly sends a single request for "ab".
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        clearSearch.setOnClickListener(v -> query.setText(""));
    }

    /**
     * Holds the fragment weakly, so a delayed search message cannot keep a closed fragment in
     * memory; once it is collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentImCompany> mActivityReference;

        MyHandler(FragmentImCompany activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            final FragmentImCompany activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private MyHandler mHandler = new MyHandler(this);
    private String search = "";

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            if (isOrganization) {
                apiCenter(getApiService().deptBookAppPlus(search,""), HTTP_DEPT_BOOKAPP);
            } else {
                apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
            }
        }
        // Returns false, although no other handler receives these messages.
        return false;
    }

    @Override
    public void onImCompanyLabel(View view, int groupPosition, int childPosition) {
        // Group and child positions index beanList directly, so they must match the sorted order
        // the adapter displays.
        BeanImCompanyListPlus.DataBean.UserListBean.ListBean listBean = beanList.get(groupPosition).getList().get(childPosition);
        startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtra("userId",listBean.getUserId()));
    }

    @Override
    public void onChooseLetter(String s) {
        // Looks up the first row for the letter's first character; -1 means no group starts with
        // it, and the list does not move.
        int position = adapterImCompanyLabel.getFirstPositionByChar(s.charAt(0));
        if (position == -1) {
            return;
        }
        // Offset 0 puts the found group at the top of the viewport.
        manager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void onClick(View v) {
        if (isOrganization) {
            isOrganization = false;
            toOrganization.setText("按公司组织架构查看");
            rv_userList.setVisibility(View.VISIBLE);
            hintSideBar.setVisibility(View.VISIBLE);
            expandList.setVisibility(View.GONE);
        } else {
            isOrganization = true;
            toOrganization.setText("按首字母架构查看");
            expandList.setVisibility(View.VISIBLE);
            rv_userList.setVisibility(View.GONE);
            hintSideBar.setVisibility(View.GONE);

        }
    }

    @Override
    public void onExtendableChildClick(View view, int groupPosition, int childPosition) {
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean = dataBeanList.get(groupPosition).getAddressBookAppDtos().get(childPosition);
        startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtra("userId",addressBookAppDtosBean.getUserId()));
    }

    @Override
    public void onGroupExpand(int i) {
        int groupCount = adapterMyExtendableListView.getGroupCount();
        for (int j = 0; j < groupCount; j++) {
            if (j != i) {
                expandList.collapseGroup(j);
            }
        }
    }
}
