/*
 * Binds coupon entries into rows of item_user_coupon showing a cover image, a name, a use time and
 * an expiry line. The expiry line's visibility depends on the entry's state text and on the
 * adapter-wide hasSetmeal flag. Taps go to an OnCouponDetailsClick listener with the holder's
 * position at tap time; the adapter opens no screen itself. bindView reads both setHasSetmeal and
 * setOnCouponDetailsClick, so they must be called before rows bind for their values to take
 * effect.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCouponCurrencyItem;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.RoundImageView;

import java.util.List;

public class AdapterUserCouponItem extends RecyclerHolderBaseAdapter {

    private final List<BeanCouponCurrencyItem> list;

    public AdapterUserCouponItem(Context context, List<BeanCouponCurrencyItem> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserCouponItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        AdapterUserCouponItemHolder holder = (AdapterUserCouponItemHolder) viewHolder;
        BeanCouponCurrencyItem bean = list.get(position);
        GlideImgUtils.GlideImgUtilsCustom(getContext(), bean.getCoverImg(), holder.image, R.mipmap.ic_coupon_default);
        holder.tv_coupon_name.setText(bean.getCouponName());
        // The use-time line is hidden when the write-off time is null or empty. Its text is still
        // set either way.
        holder.useTime.setVisibility(TextUtils.isEmpty(bean.getWriteoffTime())?View.GONE:View.VISIBLE);
        holder.useTime.setText(String.format("使用时间：%s", bean.getWriteoffTime()));
        // State is matched against two exact label strings. Expired entries always show the name
        // and the expiry time. Received entries show them only when hasSetmeal is on. Any other
        // state changes neither the visibility nor the time text of these two views.
        if (bean.getState().equals("已过期")) {
            holder.tv_coupon_name.setVisibility(View.VISIBLE);
            holder.tv_coupon_time.setVisibility(View.VISIBLE);
            holder.tv_coupon_time.setText(String.format("过期时间：%s", bean.getEndTime()));
        } else if (bean.getState().equals("已领取")) {
            holder.tv_coupon_name.setVisibility(hasSetmeal?View.VISIBLE:View.GONE);
            holder.tv_coupon_time.setVisibility(hasSetmeal?View.VISIBLE:View.GONE);
            holder.tv_coupon_time.setText(String.format("%s到期", bean.getEndTime()));
        }
        // A listener is attached only if one was registered before this bind. getLayoutPosition is
        // read at tap time, so the reported index follows rows that moved after binding.
        if (onCouponDetailsClick!=null){
            holder.layout.setOnClickListener(v -> {
                int i=holder.getLayoutPosition();
                onCouponDetailsClick.onCouponDetailsClick(holder.layout,i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_user_coupon;
    }

    private static class AdapterUserCouponItemHolder extends RecyclerView.ViewHolder {
        @Find(R.id.image)
        RoundImageView image;
        @Find(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @Find(R.id.useTime)
        TextView useTime;
        @Find(R.id.tv_coupon_time)
        TextView tv_coupon_time;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterUserCouponItemHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * One flag for every row. It is read only inside bindView, so changing it affects rows bound
     * afterwards.
     */
    private boolean hasSetmeal;

    public void setHasSetmeal(boolean hasSetmeal) {
        this.hasSetmeal = hasSetmeal;
    }

    private OnCouponDetailsClick onCouponDetailsClick;

    public OnCouponDetailsClick getOnCouponDetailsClick() {
        return onCouponDetailsClick;
    }

    public void setOnCouponDetailsClick(OnCouponDetailsClick onCouponDetailsClick) {
        this.onCouponDetailsClick = onCouponDetailsClick;
    }

    public interface OnCouponDetailsClick {
        void onCouponDetailsClick(View view, int position);
    }
}
