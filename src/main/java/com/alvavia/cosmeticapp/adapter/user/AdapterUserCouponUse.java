/*
 * Binds per-day coupon usage groups into rows of item_coupon_item_use_item. Each row shows a date
 * with the number of coupons used that day. For non-zero counts it also shows the name and the
 * first inner coupon's cover on three stacked images. Tapping a group with more than one coupon
 * opens ActivityMyCouponItem with the group and fromType 2. A single-coupon group opens
 * ActivityUCouponDetails for its only item. As in the other adapters, the base class calls
 * getLayout, newHolder and bindView in turn.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.commonview.utils.DpPxUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCouponItem;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityUCouponDetails;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouponUse;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.RoundImageView;

import java.util.List;

public class AdapterUserCouponUse extends RecyclerHolderBaseAdapter {

    private final List<BeanUserCouponUse.DataBean.ListBean> list;

    public AdapterUserCouponUse(Context context, List<BeanUserCouponUse.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserCouponHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        AdapterUserCouponHolder holder = (AdapterUserCouponHolder) viewHolder;
        BeanUserCouponUse.DataBean.ListBean bean = list.get(position);
        // The day string is followed by the count, so a group with a count of 3 reads as the date,
        // a used marker, 3 and a sheet counter.
        holder.tv_time.setText(bean.getYyyyMMddStr()+"使用"+bean.getCouponCount()+"张");
        // Everything in this block reads getList().get(0), so a non-zero count requires the inner
        // list to hold at least one item. With a zero count, this bind does not set the name, the
        // images, the layers or the click listener.
        if (bean.getCouponCount()!=0){
            holder.tv_coupon_name.setText(bean.getCouponName());
            GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getList().get(0).getCoverImg(), holder.img_top, R.mipmap.ic_coupon_default);
            GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getList().get(0).getCoverImg(), holder.img_center, R.mipmap.ic_coupon_default);
            GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getList().get(0).getCoverImg(), holder.img_down, R.mipmap.ic_coupon_default);
            // Layers behind the top image show only when more than one coupon was used; unlike
            // AdapterUserCoupon there is no set case here.
            holder.layout_down.setVisibility(bean.getCouponCount()>1 ? View.VISIBLE : View.GONE);
            holder.layout_center.setVisibility(bean.getCouponCount()>1 ? View.VISIBLE : View.GONE);
            // The cast requires img_top to sit inside a RelativeLayout. The right margin is 20dp
            // for stacked rows and 0 for single ones, so the top image moves aside to reveal the
            // layers. The top margin is always 10dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_top.getLayoutParams();
            layoutParams.setMargins(0, DpPxUtil.Dp2Px(getContext(), 10), DpPxUtil.Dp2Px(getContext(),bean.getCouponCount()>1 ? 20 : 0), 0);
            holder.img_top.setLayoutParams(layoutParams);
            holder.layout.setOnClickListener(v -> {
                Bundle bundle=new Bundle();
                // This route uses the count, not the inner list's size. fromType 2 marks this
                // adapter as the caller, where AdapterUserCoupon passes 1.
                if (bean.getCouponCount()>1){
                    bundle.putSerializable("beanCouPon",bean);
                    bundle.putInt("fromType",2);
                    getContext().startActivity(new Intent(getContext(), ActivityMyCouponItem.class).putExtras(bundle));
                }else {
                    bundle.putSerializable("beanCouPonDetails", bean.getList().get(0));
                    getContext().startActivity(new Intent(getContext(), ActivityUCouponDetails.class).putExtras(bundle));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_coupon_item_use_item;
    }

    private static class AdapterUserCouponHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img_top)
        RoundImageView img_top;
        @Find(R.id.img_center)
        RoundImageView img_center;
        @Find(R.id.img_down)
        RoundImageView img_down;
        @Find(R.id.layout_center)
        ConstraintLayout layout_center;
        @Find(R.id.layout_down)
        ConstraintLayout layout_down;
        @Find(R.id.layout)
        RelativeLayout layout;
        @Find(R.id.tv_time)
        TextView tv_time;
        @Find(R.id.tv_coupon_name)
        TextView tv_coupon_name;

        public AdapterUserCouponHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
