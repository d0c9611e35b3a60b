/*
 * Displays BeanWorkBeanch entries as item_work_beanch rows with a title, an icon and a count
 * badge, and hands row taps to an OnWorkPersonnelClick callback. newHolder makes an
 * AdapterWorkInternalManageHolder for each row view, and bindView fills it from the list entry at
 * index i. The callback is only consulted while binding, so it must be set before rows are bound
 * if taps are to be delivered.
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
import com.alvavia.cosmeticapp.bean.BeanWorkBeanch;

import java.util.List;

/**
 * 人事适配器 */
public class AdapterWorkPersonnel extends RecyclerHolderBaseAdapter {

    /**
     * Referenced directly from the caller. If it is null, getItemCount gives 0 and no row is
     * bound.
     */
    private List<BeanWorkBeanch> list;

    public AdapterWorkPersonnel(Context context, List<BeanWorkBeanch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWorkInternalManageHolder(view);
    }

    @Override
    public int getLayout(int i) {
        // The same layout serves all positions, so the one holder class fits every row.
        return R.layout.item_work_beanch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterWorkInternalManageHolder holder = (AdapterWorkInternalManageHolder) viewHolder;
        BeanWorkBeanch beanch = list.get(i);
        holder.workTitle.setText(beanch.getTitles());
        // When tips is 0 the badge is gone. A value such as 4 shows the badge reading "4".
        holder.workTip.setVisibility(beanch.getTips() == 0 ? View.GONE : View.VISIBLE);
        holder.workTip.setText(String.valueOf(beanch.getTips()));
        holder.workTitle.setText(beanch.getTitles());
        holder.workImg.setImageResource(beanch.getImg());
        // A tap listener is added only when a callback exists now. It passes the row view and the
        // holder's layout position, which is read at the time of the tap.
        if (onWorkPersonnelClick != null) {
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onWorkPersonnelClick.onWorkPersonnelClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterWorkInternalManageHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.workTitle)
        TextView workTitle;
        @Find(R.id.workImg)
        ImageView workImg;
        @Find(R.id.workTip)
        TextView workTip;

        public AdapterWorkInternalManageHolder(View itemView) {
            super(itemView);
            // ViewUtil.find fills the annotated views from itemView, and bindView reads them on
            // every bind.
            ViewUtil.find(this, itemView);
        }
    }

    private OnWorkPersonnelClick onWorkPersonnelClick;

    public OnWorkPersonnelClick getOnWorkPersonnelClick() {
        return onWorkPersonnelClick;
    }

    public void setOnWorkPersonnelClick(OnWorkPersonnelClick onWorkPersonnelClick) {
        this.onWorkPersonnelClick = onWorkPersonnelClick;
    }

    public interface OnWorkPersonnelClick {
        void onWorkPersonnelClick(View v, int position);
    }
}
