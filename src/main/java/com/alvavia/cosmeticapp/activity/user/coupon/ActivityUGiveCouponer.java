/*
 * Loads a list of customers when opened and gives the coupon named by the "instanceNo" extra to
 * the one the user confirms. initView requests the list, and success fills the list the adapter
 * shares. Tapping a row opens a confirmation dialog with the customer's realName. Confirming sends
 * the transfer request. On a successful result, confirming the result dialog sends
 * "RefreshAndFinish" to the bus and finishes.
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterGiveCouponer;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanGiveCouponer;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 赠送人
 */
public class ActivityUGiveCouponer extends BaseActivity implements AdapterGiveCouponer.OnGiveCouponerClick {
    /**
     * Request codes route each response to its branch in success.
     */
    private static final int HTTP_QUERY_OWNER_CUSTOMERS = 1;//赠送人列表
    private static final int HTTP_GIVING_COUPONTO = 2;//赠送优惠券
    @Find(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter. Positions from row clicks index into it.
     */
    private List<BeanGiveCouponer.DataBean> list = new ArrayList<>();
    private AdapterGiveCouponer adapterGiveCouponer;
    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_QUERY_OWNER_CUSTOMERS) {
            BeanGiveCouponer beanGiveCouponer = new Gson(). fromJson(json, BeanGiveCouponer.class) ;
            if (beanGiveCouponer. getCode() == 0 ) {
                list.clear();
                list.addAll(beanGiveCouponer.getData());
                adapterGiveCouponer.notifyDataSetChanged();
            } else
                CentralToastUtil.error("获取赠送人列表异常："+beanGiveCouponer. getMsg());
            // Ends handling of the list response so the transfer branch is not checked.
            return;
        }else if (requestCode == HTTP_GIVING_COUPONTO){
            BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
            // A single-button dialog showing either success or the server message.
            new CurrencyDialog(ActivityUGiveCouponer.this, R.style.DialogTheme).setTitle(beanSuccess.getCode() == 0 ? "已成功赠送" : "赠送失败：\n\n" + beanSuccess.getMsg())
                    .setCancelBtnShow(false).setOnConfirmClickListener(view -> {
                // Only a successful transfer refreshes listening screens and closes this one. On
                // failure the user stays on the list.
                if (beanSuccess.getCode() == 0) {
                    sendDataToBus("RefreshAndFinish", null);
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择要赠予的人");
        adapterGiveCouponer = new AdapterGiveCouponer(ActivityUGiveCouponer.this,list);
        adapterGiveCouponer.setOnGiveCouponerClick(this);
        recyclerView.setAdapter(adapterGiveCouponer);
        apiCenter(getApiService().queryOwnerCustomers(),HTTP_QUERY_OWNER_CUSTOMERS);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_u_give_couponer;
    }

    @Override
    public void onGiveCouponerClick(View view, int position) {
        // Captured by the confirm lambda, so the customer tapped here is the one the coupon is
        // given to.
        BeanGiveCouponer.DataBean dataBean = list.get(position);
        new CurrencyDialog(ActivityUGiveCouponer.this, R.style.DialogTheme). setTitle("是否要将该优惠券赠予"
                +"-"+dataBean.getRealName()+"？").setOnConfirmClickListener(view1 -> {
            // Read from the launching Intent only when the user confirms.
            String instanceNo = getIntent().getStringExtra("instanceNo");
            apiCenter(getApiService().givingCouponTo(String.valueOf(dataBean.getUserId()), instanceNo), HTTP_GIVING_COUPONTO);
        }).show();
    }
}
