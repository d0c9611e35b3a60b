/*
 * Lists report recipients as RecyclerView rows with an avatar and a real name. bindView loads each
 * DataBean's img into the circular avatar with Glide and sets the name. If a callback was given to
 * setClick before binding, tapping the row layout passes the layout view and the row's current
 * layout position to it.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanReceivingLog;

import java.util.List;

public class AdapterJournalReceiving extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference; a null list gives a count of 0.
     */
    private List<BeanReceivingLog.DataBean> beanReceivingLogs;
    private OnAdapterJournalReceivingClick click;

    public AdapterJournalReceiving(Context context, List<BeanReceivingLog.DataBean> beanReceivingLogs) {
        super(context);
        this.beanReceivingLogs = beanReceivingLogs;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterJournalReceivingHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterJournalReceivingHolder viewHolder = (AdapterJournalReceivingHolder) holder;
        BeanReceivingLog.DataBean bean = beanReceivingLogs.get(position);
        Glide.with(getContext())
                .load(bean.getImg())
                .into(viewHolder.item_img);
        viewHolder.item_name.setText(bean.getRealName());
        if (click != null) {
            viewHolder.item_layout.setOnClickListener(v -> {
                // Read at tap time so the position matches the row's current place in the layout
                // rather than the one it was bound at.
                int layoutPosition = viewHolder.getLayoutPosition();
                click.onAdapterJournalReceivingClick(viewHolder.item_layout,layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return beanReceivingLogs == null ? 0 : beanReceivingLogs.size();
    }

    public interface OnAdapterJournalReceivingClick {
        void onAdapterJournalReceivingClick(View view, int position);
    }

    /**
     * Returns the callback last given to setClick, or null if none was set.
     */
    public OnAdapterJournalReceivingClick getClick() {
        return click;
    }

    public void setClick(OnAdapterJournalReceivingClick click) {
        this.click = click;
    }

    @Override
    public int getLayout(int viewType) {
        // Same row layout for every view type.
        return R.layout.item_write_journal_receiving;
    }

    class AdapterJournalReceivingHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_layout)
        RelativeLayout item_layout;

        public AdapterJournalReceivingHolder(View itemView) {
            super(itemView);
            // The @Find fields used in bindView depend on this ViewUtil.find call made as the
            // holder is built.
            ViewUtil.find(this, itemView);
        }
    }
}
