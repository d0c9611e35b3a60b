/*
 * Lists journal entries with title, creation time and a read or unread badge coloured by state.
 * When type is not 1, it also shows the author's name and department. A row click is passed to an
 * optional OnAdapterJournaClick callback with the row's current layout position. The callback and
 * type must both be set before rows are bound to take effect on them.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanJournalData;

import java.util.List;

public class AdapterJournal extends RecyclerHolderBaseAdapter {
    private List<BeanJournalData.DataBean.ListBean> beanJournalData;
    /**
     * 1 hides the author name and department; any other value, including the default 0, shows
     * them.
     */
    protected int type;
    private OnAdapterJournaClick onAdapterJournaClick;

    public OnAdapterJournaClick getOnAdapterJournaClick() {
        return onAdapterJournaClick;
    }

    public void setOnAdapterJournaClick(OnAdapterJournaClick onAdapterJournaClick) {
        this.onAdapterJournaClick = onAdapterJournaClick;
    }

    public AdapterJournal(Context context, List<BeanJournalData.DataBean.ListBean> beanJournalData) {
        super(context);
        this.beanJournalData = beanJournalData;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_journal;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterJournalHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterJournalHolder where = (AdapterJournalHolder) holder;
        BeanJournalData.DataBean.ListBean bean = beanJournalData.get(position);
        if (type == 1) {
            where.item_name.setVisibility(View.INVISIBLE);
            where.item_department.setVisibility(View.INVISIBLE);
        } else {
            where.item_name.setVisibility(View.VISIBLE);
            where.item_department.setVisibility(View.VISIBLE);
            where.item_name.setText(bean.getRealName());
            where.item_department.setText(bean.getDeptName());
        }
        where.item_title.setText(bean.getTitle());
        where.item_time.setText(bean.getCreateTime());
        where.item_state.setText(bean.isHasRead() ? "已读" : "未读");
        where.item_state.setTextColor(getContext().getResources().getColor(bean.isHasRead() ? R.color.color_41b : R.color.color_febc18));
        // The listener is attached only when a callback exists at bind time; a callback set later
        // reaches only rows bound after that.
        if (onAdapterJournaClick != null) {
            where.item_layout.setOnClickListener(view -> {
                // The position is read when the click happens, not at bind, so it follows inserts
                // or removals made since binding.
                int pos = where.getLayoutPosition();
                onAdapterJournaClick.onAdapterJournaClick(where.item_layout, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return beanJournalData == null ? 0 : beanJournalData.size();
    }

    class AdapterJournalHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_department)
        TextView item_department;
        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_state)
        TextView item_state;
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;

        public AdapterJournalHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Receives the clicked row layout and its layout position.
     */
    public interface OnAdapterJournaClick {
        void onAdapterJournaClick(View view, int pos);
    }

}
