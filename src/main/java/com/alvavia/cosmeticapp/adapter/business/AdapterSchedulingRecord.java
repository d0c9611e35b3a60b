/*
 * Shows scheduling records in a RecyclerView, one row per entry of the caller's list, with three
 * text views per row for the creation time, the shift users and the shift name. It overrides the
 * RecyclerHolderBaseAdapter hooks: getLayout supplies the row layout, newHolder wraps a row view
 * in a holder, and bindView fills that holder from the list entry at the given position. The click
 * callback set through setOnSchedulingRecordClick is attached while rows are bound. It must
 * therefore be set before rows are shown if every row is to respond.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSchedulingRecord;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.List;

public class AdapterSchedulingRecord extends RecyclerHolderBaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes appear when a row is next bound.
     * A null list counts as empty in getItemCount.
     */
    private List<BeanSchedulingRecord.DataBean.ListBean> list;

    private OnSchedulingRecordClick onSchedulingRecordClick;

    public AdapterSchedulingRecord(Context context, List<BeanSchedulingRecord.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSchedulingRecordHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder rholder, int position) {
        AdapterSchedulingRecordHolder holder = (AdapterSchedulingRecordHolder) rholder;
        BeanSchedulingRecord.DataBean.ListBean listBean = list.get(position);
        holder.times.setText(listBean.getCreateTime());
        // The shift user list is handed to StringUtils.listToString with ',' as its separator
        // argument.
        holder.names.setText(StringUtils.listToString(listBean.getShiftUser(),','));
        holder.date.setText(listBean.getShiftName());

        if (onSchedulingRecordClick != null) {
            // The listener is attached only when a callback exists at bind time. A row bound
            // before setOnSchedulingRecordClick keeps no listener until it is rebound.
            holder.layout.setOnClickListener(view -> {
                // The position is read at click time rather than captured from bindView, so a
                // recycled or moved holder reports the row it shows now.
                int position1 = holder.getLayoutPosition();
                onSchedulingRecordClick.onSchedulingRecordClick(holder.layout, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnSchedulingRecordClick getOnSchedulingRecordClick() {
        return onSchedulingRecordClick;
    }

    public void setOnSchedulingRecordClick(OnSchedulingRecordClick onSchedulingRecordClick) {
        this.onSchedulingRecordClick = onSchedulingRecordClick;
    }

    private class AdapterSchedulingRecordHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.times)
        TextView times;
        @Find(R.id.names)
        TextView names;
        @Find(R.id.date)
        TextView date;

        public AdapterSchedulingRecordHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_scheduling_record;
    }

    public interface OnSchedulingRecordClick {
        public void onSchedulingRecordClick(View v, int position);
    }
}
