/*
 * Lists the groups the logged-in user has joined, filtered by a search keyword, with
 * pull-to-refresh. Every load goes through apiCenter with HTTP_JOINED_CHAT_GROUPS and is triggered
 * in one of four ways: by initView, by a refresh, by a debounced edit of the search box, or by a
 * "remoreGroup" data-bus event. success refills the shared list for the adapter and saves the
 * groups to the local user table on a background thread. The last applied keyword is kept in
 * search, so refreshes and bus reloads keep the current filter.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.content.Intent;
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
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupList;
import com.alvavia.cosmeticapp.bean.BeanGroupList;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 群列表
 */
public class ActivityGroupList extends BaseActivity implements OnRefreshListener, DataBusReceiver, Handler.Callback {
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.groupList)
    RecyclerView groupList;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    private AdapterGroupList adapterGroupList;
    private List<BeanGroupList.DataBean> list = new ArrayList<>();
    /**
     * Request code passed to apiCenter and checked in both success and failure.
     */
    private final static int HTTP_JOINED_CHAT_GROUPS = 1;
    /**
     * Holds the keyword last applied by the debounce handler, not the live box text, so refreshes
     * and bus reloads reuse the filter already shown.
     */
    private String search = "";
    private String userId;

    @Override
    public void success(int requestCode, String retSuccess) {
        switch (requestCode) {
            case HTTP_JOINED_CHAT_GROUPS:
                // The refresh indicator is closed before the code is checked, and failure closes
                // it too, so it never stays spinning.
                smart.finishRefresh();
                BeanGroupList beanGroupList = new Gson().fromJson(retSuccess, BeanGroupList.class);
                if (beanGroupList.getCode() != 0) {
                    CentralToastUtil.error("获取群列表异常:" + beanGroupList.getMsg());
                } else {
                    // Each group is stored as a user row of type 4 with blank shop, customer and
                    // department fields. The save runs on its own thread, and the local list here
                    // shadows the field.
                    new Thread(() -> {
                        List<BeanDBUser> list = new ArrayList<>();
                        for (BeanGroupList.DataBean user : beanGroupList.getData()) {
                            list.add(new BeanDBUser().setId(String.valueOf(user.getGroupId()))
                                    .setNickName(user.getGroupName())
                                    .setImgUrl(user.getGroupImg()).setType(4)//type4是群聊
                                    .setShopOwnerId("").setCustomerId("").setDeptName(""));
                        }
                        DBUserUtils.save(this, list);
                    }).start();
                    // The adapter was built around this same list, so it is refilled in place
                    // before the refresh.
                    list.clear();
                    list.addAll(beanGroupList.getData());
                    adapterGroupList.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int ErrorCode, Throwable throwable) {
        if (requestCode == HTTP_JOINED_CHAT_GROUPS) {
            smart.finishRefresh();
            // Shows the throwable's message when there is one, and otherwise the numeric error
            // code.
            CentralToastUtil.error("获取群列表异常:" + (throwable != null ? throwable.getMessage() : ErrorCode));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的群聊");
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);
        // Kept as the raw preference string, default "0", and sent as-is on every request.
        userId = new SharedPreferenceUtil(this).getString("userId", "0");


        adapterGroupList = new AdapterGroupList(this, list);
        groupList.setAdapter(adapterGroupList);
        apiCenter(getApiService().joinedChatGroups(userId, search), HTTP_JOINED_CHAT_GROUPS);
        //输入框监听
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the box has text. Either way, the search is
                // rescheduled below.
                if (editable.length() == 0 || TextUtils.isEmpty(editable)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);

                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }

                // Debounce: every edit cancels any pending 1002 message and schedules a new one
                // 1000 ms later. Typing "abc" quickly sends one request, one second after the last
                // key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }

                mHandler.sendEmptyMessageDelayed(1002, 1000);

            }
        });
        //清空内容
        clearSearch.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged, which runs the debounced reload with an
            // empty keyword.
            query.setText("");
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        apiCenter(getApiService().joinedChatGroups(userId, search), HTTP_JOINED_CHAT_GROUPS);
    }

    @Override
    public void receiveData(String option, Intent data) {
        // The details screen posts "remoreGroup" after leaving or dissolving a group, so the list
        // is reloaded with the current keyword.
        if (TextUtils.equals(option, "remoreGroup")) {//移除群聊
            apiCenter(getApiService().joinedChatGroups(userId, search), HTTP_JOINED_CHAT_GROUPS);
        }

    }

    /**
     * Holds the activity only weakly, so a delayed message does not keep it alive. A message that
     * arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityGroupList> mActivityReference;

        MyHandler(ActivityGroupList activity) {
            mActivityReference = new WeakReference<ActivityGroupList>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivityGroupList activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Built while the activity is constructed, so the handler uses the looper of that thread, and
     * handleMessage runs there.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1002:
                // The keyword is read and trimmed when the delayed message fires, so it matches
                // the final text rather than the edit that scheduled it.
                search = query.getText().toString().trim();
                apiCenter(getApiService().joinedChatGroups(userId, search), HTTP_JOINED_CHAT_GROUPS);
                break;

        }
        // MyHandler ignores this return value.
        return false;
    }

}
