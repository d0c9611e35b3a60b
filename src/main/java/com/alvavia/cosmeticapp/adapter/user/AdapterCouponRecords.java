/*
 * Shows coupon send records in a RecyclerView, one row per list entry, with avatar, name, send
 * time, coupon name and coupon code. The base adapter takes the row layout from getLayout and a
 * holder from newHolder, and bindView fills that holder from the entry at the same position. The
 * list reference is stored, not copied, so a row shows whatever the list holds when that row is
 * bound.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanCouponRecords;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.List;

public class AdapterCouponRecords extends RecyclerHolderBaseAdapter {

    private List<BeanCouponRecords.DataBean.ListBean> list;

    public AdapterCouponRecords(Context context, List<BeanCouponRecords.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterCouponRecordsHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_user_coupon_records;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterCouponRecordsHolder viewHolder = (AdapterCouponRecordsHolder) holder;
        // The position indexes the stored list directly, so the list must still be at least as
        // long as getItemCount last reported.
        final BeanCouponRecords.DataBean.ListBean data = list.get(position);

        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), viewHolder.headImg);
        viewHolder.tvName.setText(data.getRealName());
        viewHolder.time.setText(StringUtils.getTimeSub(data.getSendTime()));
        // The coupon name and coupon code each get a fixed label in front, and string
        // concatenation prints a null value as "null".
        viewHolder.tvCouponName.setText("优惠券：" + data.getCouponName());
        viewHolder.tvCouponNum.setText("券码：" + data.getInstanceNo());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindView is never asked for an entry and list.get is
        // not reached.
        return list == null ? 0 : list.size();
    }

    class AdapterCouponRecordsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.tvName)
        TextView tvName;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.tvCouponName)
        TextView tvCouponName;
        @Find(R.id.tvCouponNum)
        TextView tvCouponNum;

        public AdapterCouponRecordsHolder(View v) {
            super(v);
            // Nothing else in this class assigns the @Find fields, so they are filled only through
            // this call and stay null if it does not set them.
            ViewUtil.find(this, v);
        }
    }
}
