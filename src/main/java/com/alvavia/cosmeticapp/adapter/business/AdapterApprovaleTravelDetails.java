/*
 * Lists the detail entries of a travel expense record, one row per model bean, with no click
 * handling. Each row shows a 1-based label, the amount with its unit, the description, the end
 * address, the vehicle and the start and end times. The holder finds those seven views once
 * through @Find, and getLayout names the row layout they come from.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsTravel;

import java.util.List;

/**
 * describe：差旅费
 */
public class AdapterApprovaleTravelDetails extends RecyclerHolderBaseAdapter {
    private List<BeanDetailsTravel.DataBean.ModelBean> list;

    public AdapterApprovaleTravelDetails(Context context, List<BeanDetailsTravel.DataBean.ModelBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovaleTravelDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovaleTravelDetailsHolder viewHolder = (AdapterApprovaleTravelDetailsHolder) holder;
        BeanDetailsTravel.DataBean.ModelBean bean = list.get(position);
        // Labels start at one: position 1 shows 明细2.
        viewHolder.item_num.setText("明细" + (position + 1));
        // Concatenation appends the unit, so a money value of 880 shows as 880元.
        viewHolder.item_tvPrice.setText(bean.getMoney() + "元");
        viewHolder.item_tvReason.setText(bean.getDescription());
        // The destination field shows the end address; no start address is displayed.
        viewHolder.item_tvDestination.setText(bean.getEndAddress());
        viewHolder.item_tvTool.setText(bean.getVehicle());
        viewHolder.item_tvStartDate.setText(bean.getStartTime());
        viewHolder.item_tvStopDate.setText(bean.getEndTime());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a failure.
        return list == null ? 0 : list.size();
    }

    class AdapterApprovaleTravelDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Find(R.id.item_tvReason)
        TextView item_tvReason;
        @Find(R.id.item_tvDestination)
        TextView item_tvDestination;
        @Find(R.id.item_tvTool)
        TextView item_tvTool;
        @Find(R.id.item_tvStartDate)
        TextView item_tvStartDate;
        @Find(R.id.item_tvStopDate)
        TextView item_tvStopDate;

        public AdapterApprovaleTravelDetailsHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_travel_details;
    }
}
