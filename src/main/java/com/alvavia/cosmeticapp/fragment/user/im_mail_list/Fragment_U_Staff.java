/*
 * Shows the staff address book in a pull-to-refresh list and caches it in the local user table.
 * initView wires the refresh layout and the adapter and sends the first request, and onRefresh
 * repeats it. Replies tagged with request id 1 reach success or failure, and both end the refresh
 * animation. success replaces staffList in place and updates the adapter and the empty-data label.
 * It then maps each staff entry to a BeanDBUser on a background thread and saves the batch through
 * DBUserUtils. Tapping a row opens the user, shop or company info screen, chosen by the row's
 * type.
 */
package com.alvavia.cosmeticapp.fragment.user.im_mail_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserMailList;
import com.alvavia.cosmeticapp.bean.user.BeanUserMailList;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_U_Staff extends BaseFragment implements AdapterUserMailList.OnUserMailListListClick,
        OnRefreshListener {

    // 区
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    @Find(R.id.recycler)
    RecyclerView recycler;

    @Find(R.id.tv_null_data)
    TextView tv_null_data;


    private AdapterUserMailList adapterUserMailList;

    // 数据
    private List<BeanUserMailList.DataBean.StaffListBooksBean> staffList = new ArrayList<>();

    // 网络
    private static final int HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_staff;
    }

    @Override
    public void initView() {
        super.initView();

        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);

        // Staff data goes in the third slot with the customer slot null, and setType(2) marks this
        // as the staff use of the shared adapter.
        adapterUserMailList = new AdapterUserMailList(getContext(), null, staffList);
        // 回调
        adapterUserMailList.setOnUserMailListListClick(this);
        // 设置类型
        adapterUserMailList.setType(2);
        recycler.setAdapter(adapterUserMailList);

        // 查询客户/店主的通讯录
        apiCenter(getApiService().queryCustumerOrShopperOwnerUserBook(null), HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK);
    }


    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 查询客户/店主的通讯录
        apiCenter(getApiService().queryCustumerOrShopperOwnerUserBook(null), HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK);

    }

    @Override
    public void failure(int what, int code, Throwable throwable) {
        // Only stops the refresh animation; the rows and the cached table stay as they were.
        smart.finishRefresh();
    }

    @Override
    public void success(int what, String result) {
        smart.finishRefresh();

        // 查询客户/店主的通讯录  请求数据
        BeanUserMailList beanUserMailList = new Gson().fromJson(result, BeanUserMailList.class);
        // Any code other than 0 keeps the old rows, writes nothing to the table and shows the
        // server's message.
        if (beanUserMailList.getCode() == 0) {
            // Cleared and refilled in place, so the list object given to the adapter is the one
            // holding the current rows.
            staffList.clear();
            staffList.addAll(beanUserMailList.getData().getStaffListBooks());
            if (beanUserMailList.getData().getStaffListBooks().size() == 0) {
                CentralToastUtil.info("当前无工作人员");
            }
            adapterUserMailList.notifyDataSetChanged();

            // 无数据的时候
            if (staffList.size() == 0) {
                // Shown only while the latest good reply had no staff, together with the toast
                // above.
                tv_null_data.setVisibility(View.VISIBLE);
            } else {
                tv_null_data.setVisibility(View.GONE);
            }


            /*
             * 员工的通讯录
             * 1.前端直接读表
             * 2.存入DB数据
             */
            new Thread(() -> {
                // 缓存好友信息到数据库
                List<BeanDBUser> beanDBUserList = new ArrayList<>();
                // Each staff entry becomes one BeanDBUser holding image, real name, user id, type,
                // customer id and department; the ids are stored as strings, so userId 7 is saved
                // as "7".
                for (BeanUserMailList.DataBean.StaffListBooksBean mem : staffList)
                    beanDBUserList.add(new BeanDBUser().setImgUrl(mem.getImg())
                            .setNickName(mem.getRealName())
                            .setId(String.valueOf(mem.getUserId()))
                            .setType(mem.getType())
                            .setCustomerId(String.valueOf(mem.getCustomerId()))
                             .setDeptName(mem.getDeptName()));
                // The save runs off the main thread, and it reads staffList and getContext() when
                // the thread runs, not when success was called.
                DBUserUtils.save(getContext(), beanDBUserList);

            }).start();


        } else {
            CentralToastUtil.error("获取通讯录异常：" + beanUserMailList.getMsg());
        }


    }

    // item条目的点击
    @Override
    public void onUserMailListListClick(View v, int position) {
        BeanUserMailList.DataBean.StaffListBooksBean staffListBean = staffList.get(position);

        // 传递数据
        Bundle bundle = new Bundle();
        // Both ids are passed as strings to whichever info screen the switch below picks.
        bundle.putString("userId", String.valueOf(staffListBean.getUserId()));
        bundle.putString("customerId", String.valueOf(staffListBean.getCustomerId()));

        // A type other than 1, 2 or 3 matches no case, so tapping that row opens nothing.
        switch (staffListBean.getType()) {
            case 1:
                // 跳转 -> 普通人信息
                startActivity(new Intent(getContext(), ActivityUserInfo.class).putExtras(bundle));
                break;
            case 2:
                // 跳转 -> 店铺的主人信息
                startActivity(new Intent(getContext(), ActivityShopInfo.class).putExtras(bundle));
                break;
            case 3:
                // 跳转 -> 公司主信息
                startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
                break;
        }

    }
}
