/*
 * Renders a list of BeanWorkBeanch items into item_work_beanch rows showing a title, an image and
 * a numeric badge, and relays taps to an OnIntelligentApprovalClick callback. For each row,
 * newHolder builds an AdapterIntelligentHolder, and bindView fills it from list.get(i). The click
 * callback is checked inside bindView, so it has to be installed before the RecyclerView binds
 * rows, otherwise those rows stay untappable until they are rebound.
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
 * 智能审批适配器 */
public class AdapterWorkIntelligentApproval extends RecyclerHolderBaseAdapter {

    /**
     * Same list object as the one passed in. A null value is tolerated by getItemCount, which then
     * returns 0.
     */
    private List<BeanWorkBeanch> list;

    public AdapterWorkIntelligentApproval(Context context, List<BeanWorkBeanch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterIntelligentHolder(view);
    }

    @Override
    public int getLayout(int i) {
        // Identical layout for every index, so one holder type is enough.
        return R.layout.item_work_beanch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterIntelligentHolder holder = (AdapterIntelligentHolder) viewHolder;
        BeanWorkBeanch beanch = list.get(i);
        holder.workTitle.setText(beanch.getTitles());
        // Zero tips means no badge. A positive count such as 2 makes the badge visible with the
        // text "2".
        holder.workTip.setVisibility(beanch.getTips() == 0 ? View.GONE : View.VISIBLE);
        holder.workTip.setText(String.valueOf(beanch.getTips()));
        holder.workTitle.setText(beanch.getTitles());
        holder.workImg.setImageResource(beanch.getImg());
        // The listener is set only when a callback exists during binding. The position is taken
        // from getLayoutPosition when tapped, so it stays correct if rows have shifted since this
        // bind.
        if (onIntelligentApprovalClick != null) {
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onIntelligentApprovalClick.onIntelligentApprovalClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterIntelligentHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.workTitle)
        TextView workTitle;
        @Find(R.id.workImg)
        ImageView workImg;
        @Find(R.id.workTip)
        TextView workTip;

        public AdapterIntelligentHolder(View itemView) {
            super(itemView);
            // ViewUtil.find is handed this holder and its view so that the @Find fields are
            // populated before bindView uses them.
            ViewUtil.find(this, itemView);
        }
    }

    private OnIntelligentApprovalClick onIntelligentApprovalClick;

    public OnIntelligentApprovalClick getOnIntelligentApprovalClick() {
        return onIntelligentApprovalClick;
    }

    public void setOnIntelligentApprovalClick(OnIntelligentApprovalClick onIntelligentApprovalClick) {
        this.onIntelligentApprovalClick = onIntelligentApprovalClick;
    }

    public interface OnIntelligentApprovalClick {
        void onIntelligentApprovalClick(View v, int position);
    }
}
