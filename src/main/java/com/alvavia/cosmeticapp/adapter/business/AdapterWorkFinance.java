/*
 * Lists BeanWorkBeanch entries in the item_work_beanch row layout with a title, an icon and a
 * hideable count badge, and reports row taps through an OnWorkFinanceClick callback. newHolder
 * creates an AdapterWorkInternalManageHolder for each row view, and bindView copies the entry at
 * index i into it. Because the tap listener is attached during bindView, setOnWorkFinanceClick
 * must be called before rows are bound.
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
 * 财务适配器 */
public class AdapterWorkFinance extends RecyclerHolderBaseAdapter {

    /**
     * Shared with the caller, not copied. When it is null, getItemCount reports no rows and
     * bindView is never reached.
     */
    private List<BeanWorkBeanch> list;

    public AdapterWorkFinance(Context context, List<BeanWorkBeanch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWorkInternalManageHolder(view);
    }

    @Override
    public int getLayout(int i) {
        // A single layout is used for all positions, matching the one holder class below.
        return R.layout.item_work_beanch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterWorkInternalManageHolder holder = (AdapterWorkInternalManageHolder) viewHolder;
        BeanWorkBeanch beanch = list.get(i);
        holder.workTitle.setText(beanch.getTitles());
        // The badge is hidden when the tip count is 0. For example, a count of 5 makes it visible
        // and shows "5".
        holder.workTip.setVisibility(beanch.getTips() == 0 ? View.GONE : View.VISIBLE);
        holder.workTip.setText(String.valueOf(beanch.getTips()));
        holder.workTitle.setText(beanch.getTitles());
        holder.workImg.setImageResource(beanch.getImg());
        // With no callback set at this point, the row gets no tap listener. When one is set, the
        // tap reports the holder's layout position at the moment of the tap.
        if (onWorkFinanceClick != null) {
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onWorkFinanceClick.onWorkFinanceClick(holder.layout, position);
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
            // The annotated fields are null until ViewUtil.find fills them from itemView, and
            // bindView relies on all four.
            ViewUtil.find(this, itemView);
        }
    }

    private OnWorkFinanceClick onWorkFinanceClick;

    public OnWorkFinanceClick getOnWorkFinanceClick() {
        return onWorkFinanceClick;
    }

    public void setOnWorkFinanceClick(OnWorkFinanceClick onWorkFinanceClick) {
        this.onWorkFinanceClick = onWorkFinanceClick;
    }

    public interface OnWorkFinanceClick {
        void onWorkFinanceClick(View v, int position);
    }
}
