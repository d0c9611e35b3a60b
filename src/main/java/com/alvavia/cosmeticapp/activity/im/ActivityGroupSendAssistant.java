/*
 * Lets the user pick recipients for a group message from one of three sources: company staff,
 * customers or shop owners, each fetched from its own endpoint. The current tab sets type, and
 * type decides which request onRefresh, onLoadMore and the delayed search send, while page and
 * search feed those requests. Picks are kept in the DBSendUserUtils store rather than in the list.
 * For that reason success rebuilds sendList from the reply and then re-marks every row whose
 * userId matches a stored chatId. Switching tabs empties the store, and the next-step button opens
 * the send screen only when 1 to 50 picks are stored.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.AdapterGroupSendAssistant;
import com.alvavia.cosmeticapp.bean.BeanGroupSendassistant;
import com.alvavia.cosmeticapp.bean.BeanImCompanyListPlus;
import com.alvavia.cosmeticapp.bean.BeanImCustomerPageList;
import com.alvavia.cosmeticapp.bean.BeanImShoperPageList;
import com.alvavia.cosmeticapp.sql.BeanDBSendUser;
import com.alvavia.cosmeticapp.sql.DBSendUserUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityGroupSendAssistant extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterGroupSendAssistant.OnGroupSendClick, Handler.Callback, DataBusReceiver {
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * onTabSelected maps positions 0, 1 and 2 to type 3, 1 and 2; the company tab is not paged.
     */
    private String[] titles = {"公司", "客户", "店家"};

    private AdapterGroupSendAssistant adapterGroupSendAssistant;

    private static final int HTTP_GET_MAIL_LIST = 1;
    private static final int HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID = 2;
    private static final int HTTP_QUERY_MYSHOPER_OWNER = 3;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    private String search = "";//搜索内容
    /**
     * Page number for the customer and shop-owner endpoints only, since the company request takes
     * no page. It is reset to 1 on refresh, tab change and search, and raised by onLoadMore.
     */
    private int page = 1;
    private int limit = 30;
    /**
     * The adapter holds this list by reference, so it is cleared and appended to rather than
     * replaced.
     */
    private List<BeanGroupSendassistant> sendList = new ArrayList<>();
    private int type = 3;//3公司 1客户 2店家
    /**
     * Holds back the search request until typing pauses, using messages with what 1002.
     */
    private MyHandler mHandler = new MyHandler(this);//搜索延时请求

    /**
     * Holds the activity only through a weak reference, so a queued delayed search does not keep a
     * closed activity in memory; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<ActivityGroupSendAssistant> mActivityGroupSendAssistant;

        MyHandler(ActivityGroupSendAssistant activityGroupSendAssistant) {
            mActivityGroupSendAssistant = new WeakReference<>(activityGroupSendAssistant);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityGroupSendAssistant activityGroupSendAssistant = mActivityGroupSendAssistant.get();
            if (activityGroupSendAssistant != null) {
                activityGroupSendAssistant.handleMessage(msg);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_send_assistant;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("群发助手");
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterGroupSendAssistant = new AdapterGroupSendAssistant(this, sendList);
        adapterGroupSendAssistant.setOnGroupSendClick(this);
        recycler.setAdapter(adapterGroupSendAssistant);
        for (String iconString : titles) {                                             //添加tabLayout
            tabLayout.addTab(tabLayout.newTab().setText(iconString));
        }
        // The screen starts on the company tab, which is not paged, so load-more stays off until
        // another tab is selected.
        smart.setEnableLoadMore(false);
        apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                smart.setEnableLoadMore(tab.getPosition() != 0);//公司无加载 其他加载
                // Picks are cleared on every tab change, so a send list never mixes sources, and
                // the rows reloaded for the new tab all show as unselected.
                DBSendUserUtils.clear(ActivityGroupSendAssistant.this);
                if (tab.getPosition() == 0) {
                    type = 3;
                    apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
                } else if (tab.getPosition() == 1) {
                    type = 1;
                    // A new source starts from its first page, which success treats as a replace
                    // rather than an append.
                    page = 1;
                    apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, search), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
                } else {
                    type = 2;
                    page = 1;
                    apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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
            public void afterTextChanged(Editable s) {  //输入变化后延时请求
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Each change cancels the pending search and schedules a new one 1000 ms later, so
                // only the last edit in a burst fires. For example, typing "ab" quickly posts a
                // message after "a", then removes it and posts again after "b", giving one request
                // for "ab" a second after the last key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        clearSearch.setOnClickListener(v -> query.setText(""));
        setBarRightTitle("下一步", new View.OnClickListener() {                        //下一步
            @Override
            public void onClick(View v) {
                // The count comes from the store, not from sendList, so picks on rows no longer
                // shown, for example after a search, still count. A count of 0 shows an error, 51
                // or more shows the limit error, and 1 to 50 opens ActivityGroupSendAssistantSend.
                List<BeanDBSendUser> sendUsers = DBSendUserUtils.findList(ActivityGroupSendAssistant.this);
                if (sendUsers.size() == 0) {
                    CentralToastUtil.error("请最少选择1位好友");
                } else if (sendUsers.size() > 50) {
                    CentralToastUtil.error("最多可群发50位好友");
                } else {
                    startActivity(new Intent(ActivityGroupSendAssistant.this, ActivityGroupSendAssistantSend.class));
                }
            }
        });
    }

    @Override
    public void onGroupSendClick(View v, int position) {
        // Toggles the row. Deselecting removes the stored entry found by userId if one exists, and
        // selecting stores the userId as chatId together with the real name.
        BeanGroupSendassistant beanGroupSendassistant = sendList.get(position);
        if (beanGroupSendassistant.isSelected()) {
            BeanDBSendUser beanDBSendUser = DBSendUserUtils.find(this, beanGroupSendassistant.getUserId());                //删除选择的item
            beanGroupSendassistant.setSelected(false);
            if (beanDBSendUser != null) {
                DBSendUserUtils.remore(this, beanDBSendUser);
            }
        } else {
            beanGroupSendassistant.setSelected(true);
            DBSendUserUtils.save(this, new BeanDBSendUser().setChatId(beanGroupSendassistant.getUserId()).setName(beanGroupSendassistant.getRealname()));
        }
        adapterGroupSendAssistant.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh starts over from page 1; for the company type the page is unused.
        page = 1;
        switch (type) {
            case 3:
                apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
                break;
            case 1:
                apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, search), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
                break;
            case 2:
                apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the paged types advance page; type 3 has load-more disabled, so it needs no case
        // here.
        switch (type) {
            case 1:
                page++;
                apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, search), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
                break;
            case 2:
                page++;
                apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
                break;
        }
    }

    @Override
    public void success(int requestCode, String json) {
        // Both indicators are stopped because the reply may come from a pull, a load-more, a tab
        // change or a search.
        smart.finishRefresh();
        smart.finishLoadMore();
        // Read before the reply is parsed so the selection flags can be restored on the rebuilt
        // rows below.
        List<BeanDBSendUser> beanDBSendUserList = DBSendUserUtils.findList(this);//读取数据库 刷新页面数据
        switch (requestCode) {
            case HTTP_GET_MAIL_LIST:
                BeanImCompanyListPlus beanImCompanyListPlus = new Gson().fromJson(json, BeanImCompanyListPlus.class);
                // A nonzero code returns before the selection loop, leaving sendList as it was.
                if (beanImCompanyListPlus.getCode() != 0) {
                    CentralToastUtil.error(beanImCompanyListPlus.getMsg());
                    return;
                }
                sendList.clear();
                // The company reply is grouped; every member of every group becomes one row, with
                // no phone, customer id or shop-owner id.
                for (BeanImCompanyListPlus.DataBean.UserListBean userListBean : beanImCompanyListPlus.getData().getUserList()) {
                    for (BeanImCompanyListPlus.DataBean.UserListBean.ListBean listBean : userListBean.getList()) {
                        sendList.add(new BeanGroupSendassistant(listBean.getUserImg(), listBean.getRealname(), null,
                                listBean.getDeptName(), null, null, listBean.getType(), listBean.getUserId(), false));
                    }
                }
                adapterGroupSendAssistant.notifyDataSetChanged();
                break;
            case HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID:
                BeanImCustomerPageList beanImCustomerPageList = new Gson().fromJson(json, BeanImCustomerPageList.class);
                if (beanImCustomerPageList.getCode() != 0) {
                    CentralToastUtil.error(beanImCustomerPageList.getMsg());
                    return;
                }
                // Page 1 replaces the list and later pages append. An empty page still counts as
                // success and only shows a notice.
                if (page == 1) {
                    sendList.clear();
                }
                if (beanImCustomerPageList.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多~");
                }
                for (BeanImCustomerPageList.DataBean.ListBean listBean : beanImCustomerPageList.getData().getList()) {
                    // Numeric ids are turned into strings so that userId can be compared with the
                    // stored chatId text.
                    sendList.add(new BeanGroupSendassistant(listBean.getUserImg(), listBean.getRealName(), listBean.getMobile(), null,
                            String.valueOf(listBean.getCustomerId()), null, listBean.getType(), String.valueOf(listBean.getUserId()), false));
                }
                adapterGroupSendAssistant.notifyDataSetChanged();
                break;
            case HTTP_QUERY_MYSHOPER_OWNER:
                BeanImShoperPageList beanImShoperPageList = new Gson().fromJson(json, BeanImShoperPageList.class);
                if (beanImShoperPageList.getCode() != 0) {
                    CentralToastUtil.error(beanImShoperPageList.getMsg());
                    return;
                }
                if (page == 1) {
                    sendList.clear();
                }
                if (beanImShoperPageList.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多~");
                }
                for (BeanImShoperPageList.DataBean.ListBean listBean : beanImShoperPageList.getData().getList()) {
                    // Same mapping as for customers, except the shop-owner id fills the slot that
                    // the customer id used.
                    sendList.add(new BeanGroupSendassistant(listBean.getImg(), listBean.getRealname(), listBean.getMobile(), null,
                            null, String.valueOf(listBean.getShopOwnerId()), listBean.getType(), String.valueOf(listBean.getUserId()), false));
                }
                adapterGroupSendAssistant.notifyDataSetChanged();
                break;
        }
        // Rows are created unselected, so this loop only ever sets flags to true; each row is
        // checked against every stored pick.
        for (BeanGroupSendassistant beanGroupSendassistant : sendList) {                              //判断 列表数据是否已选中
            for (BeanDBSendUser beanDBSendUser : beanDBSendUserList) {
                if (TextUtils.equals(beanGroupSendassistant.getUserId(), beanDBSendUser.getChatId())) {
                    beanGroupSendassistant.setSelected(true);
                }
            }
        }
        adapterGroupSendAssistant.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Fired by the debounced text watcher. The search text is read and trimmed now, so it
        // reflects the final input, and the paged types restart at page 1 so that success replaces
        // the list.
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            switch (type) {
                case 3:
                    apiCenter(getApiService().addressBookAppPlus(search), HTTP_GET_MAIL_LIST);
                    break;
                case 2:
                    page = 1;
                    apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
                    break;
                case 1:
                    page = 1;
                    apiCenter(getApiService().appQueryPageListByOwnerUserIdCustumer(page, limit, search), HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID);
                    break;
            }
        }
        // MyHandler ignores this return value.
        return false;
    }

    @Override
    public void receiveData(String s, Intent intent) {
        // Closes this screen when the "smartGroupSend" key arrives on the data bus; other keys are
        // ignored.
        if (TextUtils.equals(s, "smartGroupSend")) {
            finish();
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // A failed paged request past page 1 came from load-more, so the page goes back by one.
        if ((requestCode == HTTP_APP_QUERY_PAGE_LIST_BY_OWNERUSERID || requestCode == HTTP_QUERY_MYSHOPER_OWNER) && page > 1) {
            page--;
        }
        CentralToastUtil.error("加载失败，请稍后重试");
    }
}
