/*
 * Looks up users by phone number and gives the coupon named by the "instanceNo" extra to the one
 * chosen. findOnClick sends the trimmed phone number. success fills the list shared with the
 * adapter and switches between the list and the empty view. onGiveCoupinClick sends the transfer
 * with the chosen userId. On a successful result, confirming the dialog sends "RefreshAndFinish"
 * to the bus and finishes, which also reloads the counts in ActivityMyCoupon and closes
 * ActivityUCouponDetails.
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserFindToMobile;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanFindUserToMobile;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 分享优惠券
 */
public class ActivityUCustomerGiveCoupon extends BaseActivity implements AdapterUserFindToMobile.OnGiveCoupinClick {

    /**
     * Request codes route each response to its branch in success.
     */
    private static final int HTTP_QUERY_SHOPPER_BY_MOBILE = 1;//查找对应的用户
    private static final int HTTP_GIVING_COUPONTO = 2;//赠送优惠券

    @Find(R.id.etPhone)
    EditText etPhone;
    @Bind(id = R.id.find)
    ConnerLayout find;
    @Find(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared with the adapter. Positions from adapter clicks index into it.
     */
    private List<BeanFindUserToMobile.DataBean> list = new ArrayList<>();
    private AdapterUserFindToMobile adapterUserFindToMobile;
    @Find(R.id.layoutNullData)
    LinearLayout layoutNullData;

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_QUERY_SHOPPER_BY_MOBILE) {
            BeanFindUserToMobile findUserToMobile = new Gson().fromJson(json, BeanFindUserToMobile.class);
            if (findUserToMobile.getCode() == 0) {
                list.clear();
                list.addAll(findUserToMobile.getData());
                adapterUserFindToMobile.notifyDataSetChanged();
                // Example: zero matches hide the list and show the empty layout, while one or more
                // matches do the reverse.
                recycler.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                layoutNullData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                // A non-zero code is shown like an empty result. The list is not cleared, so old
                // rows remain in the adapter, hidden.
                recycler.setVisibility(View.GONE);
                layoutNullData.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == HTTP_GIVING_COUPONTO) {
            BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
            // The dialog has no cancel button. Its title shows either success or the server
            // message.
            new CurrencyDialog(ActivityUCustomerGiveCoupon.this, R.style.DialogTheme).setTitle(beanSuccess.getCode() == 0 ? "已成功赠送" : "赠送失败：\n\n" + beanSuccess.getMsg())
                    .setCancelBtnShow(false).setOnConfirmClickListener(view -> {
                // Only on success are the bus tag sent and the screen finished. On failure the
                // dialog closes and the user can pick again.
                if (beanSuccess.getCode() == 0) {
                    sendDataToBus("RefreshAndFinish", null);
                    finish();
                }
            }).show();
        }
    }

    /**
     * Network failures for either request are ignored, with no message shown.
     */
    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("查找要转券的人");
        adapterUserFindToMobile = new AdapterUserFindToMobile(ActivityUCustomerGiveCoupon.this, list);
        recycler.setAdapter(adapterUserFindToMobile);
        adapterUserFindToMobile.setOnGiveCoupinClick(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_u_customer_give_coupon;
    }

    @Click(id = R.id.find)
    private void findOnClick(View view) {
        // An empty field is still sent as an empty phone string.
        String phone = etPhone.getText().toString().trim();
        apiCenter(getApiService().queryShopperByMobile(phone), HTTP_QUERY_SHOPPER_BY_MOBILE);
    }

    @Override
    public void onGiveCoupinClick(View view, int position) {
        BeanFindUserToMobile.DataBean dataBean = list.get(position);
        // The instanceNo is read from the launching Intent at the time of the click.
        String instanceNo = getIntent().getStringExtra("instanceNo");
        apiCenter(getApiService().givingCouponTo(String.valueOf(dataBean.getUserId()), instanceNo), HTTP_GIVING_COUPONTO);
    }
}
