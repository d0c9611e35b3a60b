/*
 * Shows one row per BeanLiveRowCouponDetails.DataBean, with the person's real name and the
 * creation time. The time string goes through StringUtils.getTimeSub before display, and rows have
 * no click handling.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.live.BeanLiveRowCouponDetails;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.List;

public class AdapterLiveCouponsDetails extends RecyclerHolderBaseAdapter {
    private List<BeanLiveRowCouponDetails.DataBean> list;

    public AdapterLiveCouponsDetails(Context context, List<BeanLiveRowCouponDetails.DataBean> list) {
        super(context);
        // Held by reference, so new items appear once the caller notifies the adapter.
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_live_coupon_details;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterLiveCouponsDetailsHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterLiveCouponsDetailsHolder holder1 = (AdapterLiveCouponsDetailsHolder) holder;
        final BeanLiveRowCouponDetails.DataBean dataBean = list.get(position);
        holder1.name.setText(dataBean.getRealName());
        // The raw createTime is not shown directly; whatever StringUtils.getTimeSub returns is
        // what the row displays.
        holder1.time.setText(StringUtils.getTimeSub(dataBean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data loads.
        return list == null ? 0 : list.size();
    }

    class AdapterLiveCouponsDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.name)
        TextView name;
        @Find(R.id.time)
        TextView time;

        public AdapterLiveCouponsDetailsHolder(View itemView) {
            super(itemView);
            // Fills the name and time fields from the row view; bindView depends on this having
            // run.
            ViewUtil.find(this, itemView);
        }
    }
}
