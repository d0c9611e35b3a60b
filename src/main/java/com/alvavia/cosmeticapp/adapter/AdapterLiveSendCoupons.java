/*
 * Lists coupons already sent in a live session, showing each coupon's name and creation time, plus
 * a received-over-sent count in mode 0 only. The list and mode are both fixed at construction. The
 * list is kept by reference, so changes to it appear once the adapter is notified.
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
import com.alvavia.cosmeticapp.bean.live.BeanLiveAlreadySendCoupons;

import java.util.List;

public class AdapterLiveSendCoupons extends RecyclerHolderBaseAdapter {
    private List<BeanLiveAlreadySendCoupons.DataBean> list;
    /**
     * Display mode, set once in the constructor: 0 shows the count column and any other value
     * hides it.
     */
    private int type;

    public AdapterLiveSendCoupons(Context context, List<BeanLiveAlreadySendCoupons.DataBean> list,int type) {
        super(context);
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterLiveSendCouponsHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_live_send_conpous;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLiveSendCouponsHolder itemHolder = (AdapterLiveSendCouponsHolder) holder;
        BeanLiveAlreadySendCoupons.DataBean bean = list.get(position);
        itemHolder.conpousName.setText(bean.getName());
        itemHolder.conpousCount.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The count reads received/sent, so 3 received of 10 sent shows 3/10. The text is set even
        // when the view is hidden.
        itemHolder.conpousCount.setText(bean.getReceiveCount() + "/" + bean.getSendCount());
        itemHolder.conpousTime.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindView is not reached with a null list.
        return list == null ? 0 : list.size();
    }

    class AdapterLiveSendCouponsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.conpousName)
        TextView conpousName;
        @Find(R.id.conpousCount)
        TextView conpousCount;
        @Find(R.id.conpousTime)
        TextView conpousTime;

        AdapterLiveSendCouponsHolder(View view) {
            super(view);
            ViewUtil.find(AdapterLiveSendCouponsHolder.this, view);
        }
    }
}
