/*
 * Binds a list of coupon entries into rows of item_coupon_new. Each row shows the cover image on
 * three stacked image views, a title, a count and a status line chosen by the type given at
 * construction. A row is drawn as a stack when the entry is a set (isHasSetmeal) or its count is
 * above one. A tap opens ActivityMyCouponItem when the entry is a set or has more than one inner
 * item, and otherwise opens ActivityUCouponDetails with the first inner item. The base adapter
 * takes the layout from getLayout, builds holders through newHolder and calls bindView for each
 * position.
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
import com.alvavia.cosmeticapp.bean.user.BeanUserCouPonPlusNew;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.RoundImageView;

import java.util.List;

public class AdapterUserCoupon extends RecyclerHolderBaseAdapter {

    /**
     * Selects the status line for every row: 1 shows the trimmed end date with an expiry suffix in
     * grey, 2 shows a fixed used label in yellow, and any other value shows a fixed expired label
     * in red.
     */
    private int type;
    /**
     * Held by reference, so changes the caller makes to this list show up in later binds and
     * counts.
     */
    private final List<BeanUserCouPonPlusNew.DataBean> list;

    public AdapterUserCoupon(Context context, List<BeanUserCouPonPlusNew.DataBean> list, int type) {
        super(context);
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserCouponHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        AdapterUserCouponHolder holder = (AdapterUserCouponHolder) viewHolder;
        BeanUserCouPonPlusNew.DataBean bean = list.get(position);
        GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getCoverImg(), holder.img_top, R.mipmap.ic_coupon_default);
        GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getCoverImg(), holder.img_center, R.mipmap.ic_coupon_default);
        GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getCoverImg(), holder.img_down, R.mipmap.ic_coupon_default);
        // Set entries get a bracketed set-coupon prefix before the name and hide the count.
        // INVISIBLE rather than GONE keeps the count's space in the row.
        holder.tv_title.setText(bean.isHasSetmeal()?String.format("【套券】%s",bean.getCouponName()):bean.getCouponName());
        holder.tv_count.setVisibility(bean.isHasSetmeal() ? View.INVISIBLE : View.VISIBLE);
        holder.tv_count.setText(String.format("x%s", bean.getCouponCount()));
        // Keeps only the first ten characters of the end time, so a 19-character date-time string
        // becomes its 10-character date part; strings of ten characters or fewer pass through as
        // they are.
        String endTime = bean.getEndTime().length() > 10 ? bean.getEndTime().substring(0, 10) : bean.getEndTime();
        if (type == 1) {
            holder.tv_end_time.setText(String.format("%s到期", endTime));
            holder.tv_end_time.setTextColor(getContext().getResources().getColor(R.color.color_999));
        } else if (type == 2) {
            holder.tv_end_time.setText("已使用");
            holder.tv_end_time.setTextColor(getContext().getResources().getColor(R.color.color_febc18));
        } else {
            holder.tv_end_time.setText("已过期");
            holder.tv_end_time.setTextColor(getContext().getResources().getColor(R.color.color_f13645));
        }
        // The center and down layers appear only for stacked entries (a set, or a count above
        // one). Both branches set visibility on every bind, so a recycled holder never keeps the
        // previous row's layers.
        holder.layout_down.setVisibility(bean.isHasSetmeal() || bean.getCouponCount() > 1 ? View.VISIBLE : View.GONE);
        holder.layout_center.setVisibility(bean.isHasSetmeal() || bean.getCouponCount() > 1 ? View.VISIBLE : View.GONE);
        // The cast requires img_top to sit inside a RelativeLayout in item_coupon_new. Stacked
        // entries get a 20dp right margin so the layers behind show; single entries get 0. The top
        // margin is always 10dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_top.getLayoutParams();
        layoutParams.setMargins(0, DpPxUtil.Dp2Px(getContext(), 10), DpPxUtil.Dp2Px(getContext(), bean.isHasSetmeal() || bean.getCouponCount() > 1 ? 20 : 0), 0);
        holder.img_top.setLayoutParams(layoutParams);
        // The listener captures this bind's bean. It routes on the size of the inner list rather
        // than on getCouponCount, so the stacked look and the tap target are decided by different
        // fields. With a null or empty inner list on a non-set entry, a tap does nothing.
        holder.layout.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            if (bean.isHasSetmeal()||(bean.getList()!=null&&bean.getList().size()>1)){
                bundle.putSerializable("beanCouPon",bean);
                // fromType 1 marks this adapter as the caller; AdapterUserCouponUse passes 2 to
                // the same screen.
                bundle.putInt("fromType",1);
                getContext().startActivity(new Intent(getContext(), ActivityMyCouponItem.class).putExtras(bundle));
            }else {
                if (bean.getList()!=null&&bean.getList().size()!=0){
                    bundle.putSerializable("beanCouPonDetails", bean.getList().get(0));
                    getContext().startActivity(new Intent(getContext(), ActivityUCouponDetails.class).putExtras(bundle));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_coupon_new;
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
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.tv_count)
        TextView tv_count;
        @Find(R.id.tv_end_time)
        TextView tv_end_time;

        public AdapterUserCouponHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
