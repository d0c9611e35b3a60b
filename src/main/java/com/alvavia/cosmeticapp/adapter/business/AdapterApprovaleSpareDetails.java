/*
 * Lists the detail entries of a spare fund record, one row per model bean, with no click handling.
 * Each row shows a 1-based label, the amount with its unit, the cause, the use date and the return
 * date. The holder finds those views once through @Find, and getLayout names the row layout they
 * come from.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsSpare;

import java.util.List;

/**
 * describe：备用金
 */
public class AdapterApprovaleSpareDetails extends RecyclerHolderBaseAdapter {
    private List<BeanDetailsSpare.DataBean.ModelBean> list;

    public AdapterApprovaleSpareDetails(Context context, List<BeanDetailsSpare.DataBean.ModelBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovaleSpareDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovaleSpareDetailsHolder viewHolder = (AdapterApprovaleSpareDetailsHolder) holder;
        BeanDetailsSpare.DataBean.ModelBean bean = list.get(position);
        // Labels start at one: position 0 shows 明细1.
        viewHolder.item_num.setText("明细" + (position + 1));
        // Concatenation appends the unit, so a money value of 50 shows as 50元.
        viewHolder.item_tvPrice.setText(bean.getMoney() + "元");
        viewHolder.item_tvReason.setText(bean.getCause());
        // The use date goes to the start field and the return date to the stop field.
        viewHolder.item_tvStartDate.setText(bean.getUseDate());
        viewHolder.item_tvStopDate.setText(bean.getReturnDate());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a failure.
        return list == null ? 0 : list.size();
    }

    class AdapterApprovaleSpareDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Find(R.id.item_tvReason)
        TextView item_tvReason;
        @Find(R.id.item_tvStartDate)
        TextView item_tvStartDate;
        @Find(R.id.item_tvStopDate)
        TextView item_tvStopDate;

        public AdapterApprovaleSpareDetailsHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_spare_details;
    }
}
