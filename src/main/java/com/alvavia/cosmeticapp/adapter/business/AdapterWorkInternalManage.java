/*
 * Turns a list of BeanWorkBeanch entries into item_work_beanch rows with a title, an icon and a
 * tip badge, and forwards taps on a row to an OnWorkInternalManageClick callback. newHolder
 * creates an AdapterWorkInternalManageHolder per row view, and bindView populates it from the
 * entry at position i. Tap handling is wired in bindView only while a callback is present, so the
 * callback should be set before the list is displayed.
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
 * 内部管理适配器 */
public class AdapterWorkInternalManage extends RecyclerHolderBaseAdapter {

    /**
     * The caller's list itself, not a copy. With null, the adapter shows zero rows.
     */
    private List<BeanWorkBeanch> list;

    public AdapterWorkInternalManage(Context context, List<BeanWorkBeanch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWorkInternalManageHolder(view);
    }

    @Override
    public int getLayout(int i) {
        // Every row shares this layout, so there is no per-position view type.
        return R.layout.item_work_beanch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterWorkInternalManageHolder holder = (AdapterWorkInternalManageHolder) viewHolder;
        BeanWorkBeanch beanch = list.get(i);
        holder.workTitle.setText(beanch.getTitles());
        // A tip count of 0 keeps the badge hidden. Any non-zero count, such as 7, shows it as "7".
        holder.workTip.setVisibility(beanch.getTips() == 0 ? View.GONE : View.VISIBLE);
        holder.workTip.setText(String.valueOf(beanch.getTips()));
        holder.workTitle.setText(beanch.getTitles());
        holder.workImg.setImageResource(beanch.getImg());
        // Only rows bound while a callback is set get a tap listener. The listener reports
        // getLayoutPosition, read at tap time, together with the row's layout view.
        if (onWorkInternalManageClick != null) {
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onWorkInternalManageClick.onWorkInternalManageClick(holder.layout, position);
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
            // This fills layout, workTitle, workImg and workTip from itemView. Without it,
            // bindView would dereference null fields.
            ViewUtil.find(this, itemView);
        }
    }

    private OnWorkInternalManageClick onWorkInternalManageClick;

    public OnWorkInternalManageClick getOnWorkInternalManageClick() {
        return onWorkInternalManageClick;
    }

    public void setOnWorkInternalManageClick(OnWorkInternalManageClick onWorkInternalManageClick) {
        this.onWorkInternalManageClick = onWorkInternalManageClick;
    }

    public interface OnWorkInternalManageClick {
        void onWorkInternalManageClick(View v, int position);
    }
}
