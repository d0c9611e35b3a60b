/*
 * Shows BeanWorkBeanch entries as rows of the item_work_beanch layout, each with a title, an icon
 * and a count badge, and passes row taps to an OnWorkBeanchClick callback. newHolder wraps each
 * row view in AdapterWorkBeanchHolder, and bindView fills that holder from the list entry at the
 * same index. The callback is read when a row is bound, so it must be set before binding for taps
 * to be reported.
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
 * 高效办公适配器 */
public class AdapterWorkEfficientOffice extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference rather than copied, so changes the caller makes appear only after a
     * rebind. A null list gives zero rows.
     */
    private List<BeanWorkBeanch> list;

    public AdapterWorkEfficientOffice(Context context, List<BeanWorkBeanch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWorkBeanchHolder(view);
    }

    @Override
    public int getLayout(int i) {
        // Every position returns the same layout, which lets the single holder type serve all
        // rows.
        return R.layout.item_work_beanch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterWorkBeanchHolder holder = (AdapterWorkBeanchHolder) viewHolder;
        BeanWorkBeanch beanch = list.get(i);
        holder.workTitle.setText(beanch.getTitles());
        // A tip value of 0 hides the badge. Any other value, such as 3, shows it with the text
        // "3".
        holder.workTip.setVisibility(beanch.getTips() == 0 ? View.GONE : View.VISIBLE);
        holder.workTip.setText(String.valueOf(beanch.getTips()));
        holder.workTitle.setText(beanch.getTitles());
        holder.workImg.setImageResource(beanch.getImg());
        // The tap handler is attached only if a callback exists at bind time. At tap time it reads
        // getLayoutPosition, so the position it reports is the row's current place rather than the
        // bind index i.
        if (onWorkBeanchClick != null) {
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onWorkBeanchClick.onWorkBeanchClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterWorkBeanchHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.workTitle)
        TextView workTitle;
        @Find(R.id.workImg)
        ImageView workImg;
        @Find(R.id.workTip)
        TextView workTip;

        public AdapterWorkBeanchHolder(View itemView) {
            super(itemView);
            // bindView reads these four fields, so ViewUtil.find has to fill them from itemView
            // here, before any bind.
            ViewUtil.find(this, itemView);
        }
    }

    private OnWorkBeanchClick onWorkBeanchClick;

    public OnWorkBeanchClick getOnWorkBeanchClick() {
        return onWorkBeanchClick;
    }

    public void setOnWorkBeanchClick(OnWorkBeanchClick onWorkBeanchClick) {
        this.onWorkBeanchClick = onWorkBeanchClick;
    }

    public interface OnWorkBeanchClick {
        void onWorkBeanchClick(View v, int position);
    }

}
