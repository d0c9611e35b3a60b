/*
 * Lists the destinations of a schedule being added as numbered item_add_schedule_destination rows,
 * each with a shop name and a delete icon. Delete taps go to an optional OnDeleteDestinationClick.
 * The isShow flag, true by default, decides whether the delete icon is visible. bindView is the
 * only place that reads the flag and the callback, so a change reaches rows on screen only when
 * they are bound again, for example after notifyDataSetChanged.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanAddScheduleDestination;

import java.util.List;

public class AdapterAddScheduleDestination extends RecyclerHolderBaseAdapter {

    private List<BeanAddScheduleDestination> list;
    private OnDeleteDestinationClick onDeleteDestinationClick;
    private boolean isShow =true;

    public AdapterAddScheduleDestination(Context context, List<BeanAddScheduleDestination> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAddScheduleDestinationHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterAddScheduleDestinationHolder holder = (AdapterAddScheduleDestinationHolder) viewHolder;
        BeanAddScheduleDestination bean = list.get(i);

        // Numbering counts from 1 using the bound index, so position 0 shows 目的地1： and position 2
        // shows 目的地3：. After a removal, later rows keep their old number until they are rebound.
        holder.label.setText("目的地"+(i+1)+"：");
        holder.name.setText(bean.getShopName());
        // GONE is used rather than INVISIBLE, so a hidden icon takes no space in the row.
        holder.delete.setVisibility(isShow?View.VISIBLE:View.GONE);

        if (onDeleteDestinationClick!=null){
            holder.delete.setOnClickListener(view -> {
                // The position is taken from the holder at tap time, so it matches the row's
                // current place in the list even when the bound index i is out of date.
                int position = holder.getLayoutPosition();
                onDeleteDestinationClick.onDeleteDestinationClick(holder.delete,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnDeleteDestinationClick getOnDeleteDestinationClick() {
        return onDeleteDestinationClick;
    }

    public void setOnDeleteDestinationClick(OnDeleteDestinationClick onDeleteDestinationClick) {
        this.onDeleteDestinationClick = onDeleteDestinationClick;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    class AdapterAddScheduleDestinationHolder extends RecyclerView.ViewHolder {
        @Find(R.id.label)
        TextView label;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.delete)
        ImageView delete;

        public AdapterAddScheduleDestinationHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_add_schedule_destination;
    }

    public interface OnDeleteDestinationClick{
        void onDeleteDestinationClick(View v,int position);
    }
}
