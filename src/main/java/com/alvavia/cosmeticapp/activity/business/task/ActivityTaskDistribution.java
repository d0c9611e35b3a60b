/*
 * Lets the user hand the task passed in through the intent to one of their subordinates. Tapping
 * the shop-name field requests the subordinate list, which fills beanList and shows it in the
 * recycler. Picking a row stores that person's adminUserId in mainUserId and hides the list again.
 * The bar's publish button refuses while mainUserId is still 0; otherwise it asks for confirmation
 * and sends the task with the chosen user id. success tells the two responses apart by request
 * code, and after a successful assignment it posts "smartMyTask" through sendDataToBus and closes
 * the screen.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterTaskDistribution;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.bean.BeanTaskDistribution;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityTaskDistribution extends BaseActivity implements AdapterTaskDistribution.OnDistributionClick, View.OnClickListener {
    /**
     * Backs the adapter directly: the adapter receives this same list in initView, so success
     * refills it in place and only needs notifyDataSetChanged.
     */
    private List<BeanTaskDistribution.DataBean> beanList = new ArrayList<>();
    private AdapterTaskDistribution adapterTaskDistribution;
    @Find(R.id.dis_recycler)
    RecyclerView dis_recycler;
    @Find(R.id.dis_shopName)
    TextView dis_shopName;
    @Find(R.id.dis_description)
    TextView dis_description;
    @Find(R.id.dis_connerLayout)
    ConnerLayout dis_connerLayout;
    /**
     * Zero means no subordinate has been picked yet. The publish button checks this before showing
     * the confirmation, and onDistributionClick overwrites it with the chosen adminUserId.
     */
    private int mainUserId = 0;
    /**
     * Task read from the launching intent; showDialog reads its dictionary id, shop owner id and
     * description when the assignment is confirmed.
     */
    private BeanTaskData.DataBean.ListBean bean;
    private static final int HTTP_GET_MY_SUBORDINATE = 1;
    private static final int HTTP_ADD_SHOPOWNER_TASK = 2;

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {

    }

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_GET_MY_SUBORDINATE) {
            BeanTaskDistribution beanTaskDistribution = new Gson().fromJson(response, BeanTaskDistribution.class);
            if (beanTaskDistribution.getCode() == 0) {
                // Cleared before adding, so tapping the shop-name field again replaces the list
                // rather than appending duplicate rows.
                beanList.clear();
                beanList.addAll(beanTaskDistribution.getData());
                adapterTaskDistribution.notifyDataSetChanged();
                // The list container appears only after data arrives and is hidden again once a
                // row is picked.
                dis_connerLayout.setVisibility(View.VISIBLE);
            } else {
                CentralToastUtil.error("获取分配店家下属异常：" + beanTaskDistribution.getMsg());
            }

        } else if (requestCode == HTTP_ADD_SHOPOWNER_TASK) {
            BeanSuccess success = new Gson().fromJson(response, BeanSuccess.class);
            if (success.getCode() == 0) {
                CentralToastUtil.info("分配成功");
                sendDataToBus("smartMyTask", null);
                finish();
            } else {
                CentralToastUtil.error("分配异常：" + success.getMsg());
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_distribution;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            bean = (BeanTaskData.DataBean.ListBean) getIntent().getSerializableExtra("BeanTaskData");
            dis_description.setText(bean.getDescription());
            Log.e("店家ID", "initView: " + bean.getShopOwnerId());
        }
        setBarTitle("创建分配任务");
        setBarRightTitle("发布", view -> {
            if (mainUserId == 0) {
                CentralToastUtil.error("尚未选择可分配的店家");
                return;
            }
            showDialog();
        });
        dis_shopName.setOnClickListener(this);
        adapterTaskDistribution = new AdapterTaskDistribution(this, beanList);
        adapterTaskDistribution.setOnDistributionClick(this);
        dis_recycler.setAdapter(adapterTaskDistribution);
    }

    @Override
    public void onDistributionClick(View view, int position) {
        // position indexes beanList directly, which holds because the adapter was built on this
        // same list.
        BeanTaskDistribution.DataBean dataBean = beanList.get(position);
        dis_shopName.setText(dataBean.getAdminUserName());
        mainUserId = dataBean.getAdminUserId();
        dis_connerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dis_shopName) {
            apiCenter(getApiService().getMySubordinate(), HTTP_GET_MY_SUBORDINATE);
        }

    }

    private void showDialog() {
        CurrencyDialog currencyDialog = new CurrencyDialog(ActivityTaskDistribution.this, R.style.DialogTheme);
        currencyDialog.setTitle("确定发布分配任务吗？").setOnConfirmClickListener(view -> {
            int taskDictId = bean.getTaskDictId();
            // The shop owner id goes out as a String while the chosen user id stays an int,
            // matching the parameter types of addShopOwnerTask.
            String shopOwnerId = String.valueOf(bean.getShopOwnerId());
            String description = bean.getDescription();
            apiCenter(getApiService().addShopOwnerTask(taskDictId, shopOwnerId, mainUserId, description), HTTP_ADD_SHOPOWNER_TASK);
        }).show();
    }
}
