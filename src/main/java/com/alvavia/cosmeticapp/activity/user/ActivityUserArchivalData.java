/*
 * Shows a user's store archive, loaded by one of two lookups chosen from the type stored in sp:
 * type 1 queries a customer by customerId and hides the totals block, any other type queries a
 * shop owner and shows it. Both responses yield a BeanHistoryProject that initAdapterData writes
 * into the counters and the project list, and it is kept in bean. Tapping one of the three counter
 * rows opens IntegralDetailsDialog with that history. The wait dialog shown in initData is closed
 * on every path: error code, success and failure.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoProject;
import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import com.alvavia.cosmeticapp.dialog.IntegralDetailsDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * C端（门店档案）
 */
public class ActivityUserArchivalData extends BaseActivity implements View.OnClickListener {

    @Find(R.id.tv_sum_consumption)
    TextView tvSumConsumption;
    @Find(R.id.tv_sum_discount)
    TextView tvSumDiscount;
    @Find(R.id.layout_sum)
    ConstraintLayout layout_sum;
    @Find(R.id.tv_residual_integral)
    TextView tvResidualIntegral;
    @Find(R.id.tv_residual_items)
    TextView tvResidualItems;
    @Find(R.id.tv_remaining_times)
    TextView tvRemainingTimes;
    @Find(R.id.layout_residual_integral)
    LinearLayout layoutResidualIntegral;
    @Find(R.id.layout_residual_items)
    LinearLayout layoutResidualItems;
    @Find(R.id.layout_remaining_times)
    LinearLayout layoutRemainingTimes;


    @Find(R.id.recycler)
    RecyclerView recycler;

    /**
     * Request codes passed to apiCenter and handed back to success, which switches on them.
     */
    private static final int HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID = 1;
    private static final int HTTP_FIND_SHOP_OWNERR_BYID = 2;

    private final List<BeanHistoryProject.ProjectItemsBean> list = new ArrayList<>();

    private AdapterInfoProject adapterInfoProject;
    /**
     * History from the last response; the counter dialogs receive it and get null until a response
     * has arrived.
     */
    private BeanHistoryProject bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_archival_data;
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID:
                BeanCustomerInfo customerInfo = json(result, BeanCustomerInfo.class);
                // Only code 0 is treated as success; any other code shows the server message and
                // closes the wait dialog.
                if (customerInfo.getCode() != 0) {
                    CentralToastUtil.error("获取客户详情异常:" + customerInfo.getMsg());
                    dismissWaitDialog();
                    return;
                }
                // Both lookups end in initAdapterData, the customer path with the history from its
                // detail data.
                initAdapterData(customerInfo.getData().getHistoryProject());
                break;
            case HTTP_FIND_SHOP_OWNERR_BYID:
                BeanShoperInfo beanShoperInfo = new Gson().fromJson(result, BeanShoperInfo.class);
                if (beanShoperInfo.getCode() != 0) {
                    CentralToastUtil.error("获取店家资料异常：" + beanShoperInfo.getMsg());
                    dismissWaitDialog();
                    return;
                }
                initAdapterData(beanShoperInfo.getData().getHistoryProject());
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("档案资料");
        layoutResidualIntegral.setOnClickListener(this);
        layoutRemainingTimes.setOnClickListener(this);
        layoutResidualItems.setOnClickListener(this);

        adapterInfoProject = new AdapterInfoProject(this, list);
        recycler.setAdapter(adapterInfoProject);

        initData();
    }

    private void initData() {
        showWaitDialog("正在加载...");
        // A missing type reads as 0 and so takes the shop-owner branch.
        if (sp.getInt("type", 0) == 1) {
            layout_sum.setVisibility(View.GONE);
            apiCenter(getApiService().queryCustomerDetailByCustomerId(sp.getString("customerId", "")), HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID);
        } else {
            layout_sum.setVisibility(View.VISIBLE);
            apiCenter(getApiService().findShopOwnerrById(sp.getString("shopOwnerId", "")), HTTP_FIND_SHOP_OWNERR_BYID);
        }
    }

    private void initAdapterData(BeanHistoryProject bean) {
        this.bean = bean;
        // The wait dialog closes before the null check, so a null history still ends the loading
        // state.
        dismissWaitDialog();
        // A null history leaves the views unchanged.
        if (bean != null) {
            // A missing shopper amount shows "0" instead of reading its total.
            tvResidualIntegral.setText((bean.getShopperAmount() == null) ? "0" : bean.getShopperAmount().getTotalAmount());
            tvRemainingTimes.setText(String.valueOf(bean.getSurplusRepairCount()));
            tvResidualItems.setText(String.valueOf(bean.getSurplusProjectCount()));
            tvSumConsumption.setText(String.valueOf(bean.getTotalAmount()));
            tvSumDiscount.setText(String.valueOf(bean.getTotalDiscount()));
            // The project list is replaced rather than appended, so a repeated load does not
            // duplicate rows.
            list.clear();
            list.addAll(bean.getProjectItems());
            adapterInfoProject.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int error, Throwable throwable) {
        dismissWaitDialog();
        CentralToastUtil.error("加载失败");
    }

    @Override
    public void onClick(View v) {
        // Each row opens the same dialog with a different type: 1 for remaining integral, 3 for
        // remaining items and 2 for remaining times.
        switch (v.getId()) {
            case R.id.layout_residual_integral:
                //剩余积分
                new IntegralDetailsDialog(this, R.style.DialogTheme).setBeanHistoryProject(bean).setType(1).show();
                break;
            case R.id.layout_residual_items:
                //剩余项目
                new IntegralDetailsDialog(this, R.style.DialogTheme).setBeanHistoryProject(bean).setType(3).show();
                break;
            case R.id.layout_remaining_times:
                //剩余次数
                new IntegralDetailsDialog(this, R.style.DialogTheme).setBeanHistoryProject(bean).setType(2).show();
                break;
        }
    }
}
