/*
 * Shows every conversation partner of one user, split by tabs into staff, customers and shop
 * owners. initView reads the "userId" and "type" intent extras, builds the tabs, hands three
 * shared lists to the adapter and starts the queryAllMessageUsers request, and pull-to-refresh
 * repeats that request. success refills the three lists in place. Choosing a tab only tells the
 * adapter which list to show, so switching tabs never sends a new request.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterGetAllConversation;
import com.alvavia.cosmeticapp.bean.BeanGetAllConversation;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityGetAllConversation extends BaseActivity implements OnRefreshListener {

    /**
     * Used when the "type" extra is 3; onTabSelected maps tab positions 0, 1 and 2 to adapter
     * types 3, 1 and 2.
     */
    private String[] titles = {"员工", "客户", "店家"};
    /**
     * Used for any other "type" value, including a missing extra, which reads as 0.
     */
    private String[] titles1 = {"员工"};
    private static final int HTTP_QUERY_ALL_MESSAGE_USERS = 1;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.recyclerView)
    RecyclerView recyclerView;

    private AdapterGetAllConversation adapterGetAllConversation;

    private String userId = "";

    /**
     * The adapter holds these three list objects, so they are cleared and refilled rather than
     * reassigned; a new list here would leave the adapter showing stale rows.
     */
    private List<BeanGetAllConversation.DataBean.CustomerListBean> customerList = new ArrayList<>();
    private List<BeanGetAllConversation.DataBean.ShopperOwnerListBean> shopperOwnerList = new ArrayList<>();
    private List<BeanGetAllConversation.DataBean.StaffListBean> staffList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_get_all_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("全部会话列表");
        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);
        userId = getIntent().getStringExtra("userId");
        // This local shadows the field, hence the explicit this.titles and this.titles1 below.
        String[] titles;
        if (getIntent().getIntExtra("type", 0) == 3) {//类型3显示全部分类
            titles = this.titles;
        } else {
            titles = this.titles1;
        }
        for (String iconString : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(iconString));
        }
        adapterGetAllConversation = new AdapterGetAllConversation(this, customerList, shopperOwnerList, staffList);
        adapterGetAllConversation.setUserId(userId);
        recyclerView.setAdapter(adapterGetAllConversation);
        showWaitDialog("正在加载...");
        // One request returns all three lists at once; its reply arrives in success under
        // HTTP_QUERY_ALL_MESSAGE_USERS.
        apiCenter(getApiService().queryAllMessageUsers(userId), HTTP_QUERY_ALL_MESSAGE_USERS);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null == adapterGetAllConversation) {
                    return;
                }
                // When titles1 is used only position 0 exists, so adapter type 3 is the only one
                // that can be chosen.
                switch (tab.getPosition()) {
                    case 0:                                                      // 员工
                        adapterGetAllConversation.setType(3);
                        break;
                    case 1:                                                      // 客户
                        adapterGetAllConversation.setType(1);
                        break;
                    case 2:                                                      // 店家
                        adapterGetAllConversation.setType(2);
                        break;
                }
                adapterGetAllConversation.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showWaitDialog("正在加载...");
        apiCenter(getApiService().queryAllMessageUsers(userId), HTTP_QUERY_ALL_MESSAGE_USERS);
    }

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_QUERY_ALL_MESSAGE_USERS) {
            // The dialog and the refresh indicator are stopped before the reply is checked, so
            // they also end when the server reports a nonzero code.
            dismissWaitDialog();
            smart.finishRefresh();
            BeanGetAllConversation beanGetAllConversation = new Gson().fromJson(json, BeanGetAllConversation.class);
            // A nonzero code leaves the previous lists and display unchanged.
            if (beanGetAllConversation.getCode() != 0) {
                CentralToastUtil.error("获取全部会话列表异常：" + beanGetAllConversation.getMsg());
                return;
            }
            customerList.clear();
            customerList.addAll(beanGetAllConversation.getData().getCustomerList());
            shopperOwnerList.clear();
            shopperOwnerList.addAll(beanGetAllConversation.getData().getShopperOwnerList());
            staffList.clear();
            staffList.addAll(beanGetAllConversation.getData().getStaffList());
            adapterGetAllConversation.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {
        // Failure only stops the loading indicators; the lists keep their last loaded content.
        dismissWaitDialog();
        smart.finishRefresh();
    }
}
