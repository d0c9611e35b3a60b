/*
 * Shows one coupon item with its name, code, expiry, description and a QR code of its instance
 * number. When the state is "已领取", a right-hand title action opens a transfer screen with the
 * instanceNo. The stored "type" preference picks the screen: 1 opens ActivityUCustomerGiveCoupon,
 * and any other value opens ActivityUGiveCouponer. The activity closes itself on the
 * "RefreshAndFinish" bus tag, which those screens send after a successful transfer.
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.utils.Utils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanCouponCurrencyItem;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

/**
 * 优惠券详情
 */

public class ActivityUCouponDetails extends BaseActivity implements DataBusReceiver {
    @Find(R.id.cpName)
    TextView cpName;
    @Find(R.id.cpCode)
    TextView cpCode;
    @Find(R.id.cpCodeImg)
    ImageView cpCodeImg;
    @Find(R.id.cpTime)
    TextView cpTime;
    @Find(R.id.cpContent)
    TextView cpContent;
    /**
     * Stays null until initView reads the extra.
     */
    BeanCouponCurrencyItem subItemBean = null;

    @Override
    public void success(int requestCode, String json) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("优惠券详情");

        //接收子优惠券条目Bean
        subItemBean = (BeanCouponCurrencyItem) getIntent().getSerializableExtra("beanCouPonDetails");
        // Without an item there is nothing to show, so the screen closes at once.
        if (subItemBean == null) {
            CentralToastUtil.error("优惠券详情异常");
            finish();
            return;
        }
        try {
            cpName.setText(subItemBean.getCouponName());
            cpCode.setText(String.format("券码：%s", subItemBean.getInstanceNo()));
            cpTime.setText(String.format("有效期：%s", subItemBean.getEndTime()));
            cpContent.setText(subItemBean.getComment());
            // Encoding at size 1080 can throw WriterException. The texts set above remain, but the
            // lines below, including the transfer action, are skipped.
            cpCodeImg.setImageBitmap(Utils.createQRCode(subItemBean.getInstanceNo(), 1080));
            //转券功能
            int type = sp.getInt("type", 0);
            // Only this state string offers a transfer. Any other state shows the details without
            // the action.
            if (subItemBean.getState().equals("已领取")) {
                setBarRightTitle("转券", view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("instanceNo", subItemBean.getInstanceNo());
                    startActivity(new Intent(this, type == 1 ? ActivityUCustomerGiveCoupon.class : ActivityUGiveCouponer.class)
                            .putExtras(bundle));
                });
            }
        } catch (WriterException e) {
            // An encoding failure is only logged, leaving the QR image empty and the transfer
            // action absent.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ucoupon_details;
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {

    }

    @Override
    public void receiveData(String s, Intent intent) {
        // Closes this screen after a transfer so a coupon that has been given away is no longer
        // shown.
        if (TextUtils.equals(s, "RefreshAndFinish")) finish();
    }
}
