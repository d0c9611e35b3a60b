/*
 * Lists the sub-items of one coupon passed in the Intent and opens the details of a tapped item.
 * initView reads fromType, which defaults to 1, to decide which bean class the "beanCouPon" extra
 * is cast to. It then fills itemList, which the adapter shares, and sets the title from the coupon
 * name. onCouponDetailsClick passes the tapped item to ActivityUCouponDetails as
 * "beanCouPonDetails".
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserCouponItem;
import com.alvavia.cosmeticapp.bean.BeanCouponCurrencyItem;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouPonPlusNew;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouponUse;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyCouponItem extends BaseActivity implements AdapterUserCouponItem.OnCouponDetailsClick {
    @Find(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter, so changes show after notifyDataSetChanged.
     */
    private final List<BeanCouponCurrencyItem> itemList = new ArrayList<>();
    /**
     * 1 means the extra is a BeanUserCouPonPlusNew.DataBean, and any other value means a
     * BeanUserCouponUse.DataBean.ListBean. The caller must match these, or the cast throws
     * ClassCastException.
     */
    private int fromType = 1;
    @Override
    public void success(int requestCode, String json) {

    }

    @Override
    protected void initView() {
        super.initView();
        fromType = getIntent().getIntExtra("fromType", 1);
        AdapterUserCouponItem adapter = new AdapterUserCouponItem(ActivityMyCouponItem.this, itemList);
        adapter.setOnCouponDetailsClick(this);
        recyclerView.setAdapter(adapter);
        itemList.clear();
        if (fromType == 1){//子优惠券
            BeanUserCouPonPlusNew.DataBean beanNew = (BeanUserCouPonPlusNew.DataBean) getIntent().getSerializableExtra("beanCouPon");
            // With no extra, a toast is shown and the method returns early, leaving an empty list
            // and no title while the activity stays open.
            if (beanNew ==null){
                CentralToastUtil.error("尚未找到子优惠券");
                return;
            }
            setBarTitle(beanNew.getCouponName());
            itemList.addAll(beanNew.getList());
            // Only this branch passes the set-meal flag to the adapter.
            adapter.setHasSetmeal(beanNew.isHasSetmeal());
        }else{//普通优惠券
            BeanUserCouponUse.DataBean.ListBean bean = (BeanUserCouponUse.DataBean.ListBean) getIntent().getSerializableExtra("beanCouPon");
            if (bean ==null){
                CentralToastUtil.error("尚未找到子优惠券");
                return;
            }
            itemList.addAll(bean.getList());
            setBarTitle(bean.getCouponName());
        }
        // Runs after either branch has filled the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coupon_subitem;
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {

    }

    @Override
    public void onCouponDetailsClick(View view, int position) {
        // position comes from the adapter, which displays this same list, so it indexes the tapped
        // item.
        BeanCouponCurrencyItem beanCouPonDetails = itemList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanCouPonDetails", beanCouPonDetails);
        startActivity(new Intent(ActivityMyCouponItem.this, ActivityUCouponDetails.class)
                        .putExtras(bundle));
    }
}
