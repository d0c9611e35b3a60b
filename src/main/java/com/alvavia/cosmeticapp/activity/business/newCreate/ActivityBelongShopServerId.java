/*
 * Builds a list of service-provider rows and returns them to the caller as two comma-joined
 * strings, names and ids. The add button appends an empty row with id 0. Tapping a row opens
 * ActivityBelongShop in type 6 with that row's position, and onActivityResult writes the chosen
 * name and id into that row. A long press deletes only the last row and never the first. The
 * title-bar confirm button builds the result from all rows.
 */
package com.alvavia.cosmeticapp.activity.business.newCreate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.AdapterApprovalAddListView;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalAdd;
import com.alvavia.cosmeticapp.adapter.business.AdapterServerIdApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :设置多个服务商类
 */
public class ActivityBelongShopServerId extends BaseActivity implements AdapterApprovalAdd.OnApprovalAddClick,
        AdapterApprovalAddListView.OnApprovalAddClick, AdapterServerIdApprovalCurrency.OnApprovalCurrencyClick,
        AdapterServerIdApprovalCurrency.OnApprovalCurrencyLongClick {

    @Find(R.id.add_server_btn)
    TextView add_server_btn;
    @Find(R.id.server_item_approval_recycler)
    RecyclerView server_item_approval_recycler;

    private AdapterServerIdApprovalCurrency adapterApprovalCurrency;
    //服务商list
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_belong_shop_server_id;
    }

    @Override
    protected void initView() {

        setBarTitle("请设置服务商");
        //标题栏右侧确认按钮点击事件
        setBarRightTitle("确认", v -> {
            // Example: rows named "X-100" and "Y-200" with ids 7 and 9 give names "X,Y" and ids
            // "7,9". A row with a null name contributes an empty name, and an unselected row
            // contributes id 0.
            StringBuilder shopServerNames = new StringBuilder();
            StringBuilder serviceIds = new StringBuilder();
            for (BeanApprovalCurrency bean:currencyList ) {
                String[] tempArray = (bean.getApprovalName() == null ? "" : bean.getApprovalName()).split("-");
                shopServerNames.append(tempArray[0] + ",");
                serviceIds.append(bean.getApprovalId() + ",");
            }
            // With no rows, the ids builder stays empty, so confirm does nothing and the screen
            // stays open.
            if (serviceIds.length() > 0){
                // Drops the trailing comma that the loop appends after every entry.
                String alterShopServerNames = shopServerNames.toString().substring(0,shopServerNames.toString().length() - 1);
                String alterServerIds = serviceIds.toString().substring(0,serviceIds.toString().length() - 1);
                Bundle bundle = new Bundle();
                bundle.putString("shopServerNames",alterShopServerNames);
                bundle.putString("serviceIds",alterServerIds);
                setResult(RESULT_OK,new Intent().putExtras(bundle));
                finish();
            }
        });
        //适配器
        adapterApprovalCurrency = new AdapterServerIdApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        server_item_approval_recycler.setAdapter(adapterApprovalCurrency);
    }

    @Override
    public void success(int requestId, String response) {

    }

    @Override
    public void failure(int requestId, int code, Throwable throwable) {

    }

    @Click(id = {R.id.add_server_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_server_btn:   //添加服务商
                if (adapterApprovalCurrency == null) {
                    return;
                } else {
                    // Null name and id 0 mark a row as not yet chosen, and onApprovalCurrencyClick
                    // skips id 0 when it collects exclusions.
                    currencyList.add(new BeanApprovalCurrency(null,null,0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApprovalAddClick(View v, int position) {

    }

    /**
     * 设置服务商点击事件
     *
     * @param v        view
     * @param position 点击的位置
     */
    @Override
    public void onApprovalCurrencyClick(View v, int position) {
        // Collects the ids of rows already chosen and passes them joined with ',' as
        // "excludeUserIds", along with the row position as "index".
        List<String> excludeIds = new ArrayList<>(); //排除已选中的id
        for (BeanApprovalCurrency bean : currencyList) {
            if (bean.getApprovalId() != 0) {
                excludeIds.add(String.valueOf(bean.getApprovalId()));
            }
        }
        startActivityForResult(new Intent(this, ActivityBelongShop.class).putExtra("index",position).putExtra("type",6)
                .putExtra("approverType","approval").putExtra("excludeUserIds", StringUtils.listToString(excludeIds, ','))
                ,200);
    }

    @Override
    public void onApprovalCurrencyLongClick(View v, int position) {
        // Only the last row may be removed. With three rows, a long press on position 1 shows an
        // error and a long press on position 2 opens the dialog.
        if (currencyList.size() != 0){
            if (position != currencyList.size() - 1)
            {
                CentralToastUtil.error("请先删除最下方的服务商");
                return;
            }
        }

        // Checked after the last-row rule, so a single remaining row at position 0 can never be
        // deleted.
        if (position == 0){
            CentralToastUtil.error("必须要有一位服务商哟");
            return;
        }

        CurrencyDialog dialog = new CurrencyDialog(this, R.style.DialogTheme);
        dialog.setTitle("是否删除当前服务商");
        dialog.setOnConfirmClickListener(v1 -> {
            // Captures the position at the time of the long press, and the dialog confirm removes
            // that index.
            currencyList.remove(position);
            adapterApprovalCurrency.notifyDataSetChanged();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is accepted without checking requestCode. The row is found by the "index"
        // string that ActivityBelongShop echoes back.
        if (resultCode == RESULT_OK && null != data)
        {
            String shopServerNames = data.getStringExtra("shopServerNames");
            String serviceIds = data.getStringExtra("serviceIds");
            String index = data.getStringExtra("index");
            BeanApprovalCurrency currencyBean = currencyList.get(Integer.parseInt(index));
            currencyBean.setApprovalName(shopServerNames);
            // The id string comes from getShopId().toString() in ActivityBelongShop and is parsed
            // back into the int id of the row.
            currencyBean.setApprovalId(Integer.parseInt(serviceIds));
            adapterApprovalCurrency.notifyDataSetChanged();
        }
    }

}
