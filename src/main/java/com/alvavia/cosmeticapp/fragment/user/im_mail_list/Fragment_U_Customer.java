/*
 * Shows the customer address book in a pull-to-refresh list. initView wires the refresh layout and
 * the adapter and sends the first address-book request, and onRefresh sends the same request
 * again. Each reply carries request id 1 and arrives in success or failure, and both end the
 * refresh animation. success replaces the rows of customerList, updates the adapter and shows or
 * hides the empty-data label. Tapping a row opens the user info screen for that row's customer.
 */
package com.alvavia.cosmeticapp.fragment.user.im_mail_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserMailList;
import com.alvavia.cosmeticapp.bean.user.BeanUserMailList;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_U_Customer extends BaseFragment implements AdapterUserMailList.OnUserMailListListClick,
        OnRefreshListener{

    // 区
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.tv_null_data)
    TextView tv_null_data;



    private AdapterUserMailList adapterUserMailList;

    // 数据
    private List<BeanUserMailList.DataBean.CustomerListBooksBean> customerList = new ArrayList<>();

    // 网络
    private static final int HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK = 1;
    @Override
    protected int getLayout() {
        return R.layout.fragment_u_customer;
    }

    @Override
    public void initView() {
        super.initView();

        smart.setOnRefreshListener(this);
        // Only pull-down refresh is used, because each good reply replaces the whole list and
        // nothing is ever appended.
        smart.setEnableLoadMore(false);

        // The customer list goes in the second slot and the staff slot is null; setType(1)
        // separates this use of the shared adapter from the staff page, which passes type 2.
        adapterUserMailList = new AdapterUserMailList(getContext(), customerList, null);
        // 回调
        adapterUserMailList.setOnUserMailListListClick(this);
        // 设置类型
        adapterUserMailList.setType(1);
        recycler.setAdapter(adapterUserMailList);

        // 查询客户/店主的通讯录
        apiCenter(getApiService().queryCustumerOrShopperOwnerUserBook(), HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK);
    }


    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 查询客户/店主的通讯录
        apiCenter(getApiService().queryCustumerOrShopperOwnerUserBook(), HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK);

    }

    @Override
    public void failure(int what, int code, Throwable throwable) {
        // Ends the pull-down animation whether the request came from initView or onRefresh; the
        // list keeps the rows it already had.
        smart.finishRefresh();
    }

    /**
     * Request failures go to failure(), which finishes the refresh too.
     */
    @Override
    public void success(int what, String result) {
        smart.finishRefresh();

        // 查询客户/店主的通讯录  请求数据
        BeanUserMailList beanUserMailList = new Gson().fromJson(result, BeanUserMailList.class);
        // Code 0 in the reply body marks a good reply; any other code leaves the current rows
        // untouched and shows the server's message.
        if (beanUserMailList.getCode() == 0){
            // The list is cleared and refilled in place and never reassigned, so the reference
            // handed to the adapter in initView stays the list that holds the current rows.
            customerList.clear();
            customerList.addAll(beanUserMailList.getData().getCustomerListBooks());
            if (beanUserMailList.getData().getCustomerListBooks().size() == 0) {
                CentralToastUtil.info("当前无用户");
            }
            adapterUserMailList.notifyDataSetChanged();

            // 无数据的时候
            if (customerList.size() == 0){
                // An empty reply shows both the toast above and this label, and the label is
                // hidden again once a later reply has rows.
                tv_null_data.setVisibility(View.VISIBLE);
            }else {
                tv_null_data.setVisibility(View.GONE);
            }

            /*
             * 客户/店主的通讯录
             * 前端直接读取即可
             */
            new Thread(() -> {
                // 组装好友信息（未存入数据库）
                List<BeanDBUser> beanDBUserList = new ArrayList<>();

                for (BeanUserMailList.DataBean.CustomerListBooksBean mem : customerList)
                    beanDBUserList.add(new BeanDBUser().setImgUrl(mem.getUserImg())
                            .setNickName(mem.getCustomerName())
                            .setId(String.valueOf(mem.getUserId()))
                            .setType(mem.getType())
                            .setCustomerId(String.valueOf(mem.getCustomerId()))
                            .setDeptName(""));
            }).start();

        }else {
            CentralToastUtil.error("获取通讯录异常：" + beanUserMailList.getMsg());
        }




    }

    // item条目的点击
    @Override
    public void onUserMailListListClick(View v, int position) {
        // The tapped row is looked up by its position in customerList.
        BeanUserMailList.DataBean.CustomerListBooksBean customerListBean = customerList.get(position);

        // 传递数据
        Bundle bundle = new Bundle();
        // Only the customerId is passed on, as a string, so 42 becomes "42".
        bundle.putString("customerId",String.valueOf(customerListBean.getCustomerId()));

        // 跳转 -> 页面
        startActivity(new Intent(getContext(), ActivityUserInfo.class).putExtras(bundle));

    }
}
