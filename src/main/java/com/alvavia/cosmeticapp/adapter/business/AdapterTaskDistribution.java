/*
 * Lists distribution entries as one-line rows from spinner_item, showing each entry's admin user
 * name in text1. A tap on text1 is passed to an optional OnDistributionClick listener, along with
 * the row's layout position at tap time. The listener must be set before rows bind, since bindView
 * attaches the handler only when one exists.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanTaskDistribution;

import java.util.List;

public class AdapterTaskDistribution extends RecyclerHolderBaseAdapter {
    /**
     * Held by the reference the caller passed in. getItemCount treats null as empty.
     */
    private List<BeanTaskDistribution.DataBean> list;
    private OnDistributionClick onDistributionClick;

    public AdapterTaskDistribution(Context context, List<BeanTaskDistribution.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.spinner_item;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTaskDistributionHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterTaskDistributionHolder distributionHolder = (AdapterTaskDistributionHolder) holder;
        BeanTaskDistribution.DataBean dataBean = list.get(position);
        // Each row shows only the admin user name. The bean stays reachable to the caller through
        // the position passed to the listener.
        distributionHolder.text1.setText(dataBean.getAdminUserName());
        if (onDistributionClick != null)
            distributionHolder.text1.setOnClickListener(view -> {
                // Read at tap time, so the position matches the row's current place even if the
                // list changed after binding.
                int adapterPosition = distributionHolder.getLayoutPosition();
                onDistributionClick.onDistributionClick(distributionHolder.text1, adapterPosition);
            });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * position is the row's layout position, which callers can use to index the list they passed
     * to the constructor.
     */
    public interface OnDistributionClick {
        void onDistributionClick(View view, int position);
    }

    public OnDistributionClick getOnDistributionClick() {
        return onDistributionClick;
    }

    public void setOnDistributionClick(OnDistributionClick onDistributionClick) {
        this.onDistributionClick = onDistributionClick;
    }


    class AdapterTaskDistributionHolder extends RecyclerView.ViewHolder {
        @Find(R.id.text1)
        TextView text1;

        public AdapterTaskDistributionHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
