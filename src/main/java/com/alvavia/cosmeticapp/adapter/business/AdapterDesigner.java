/*
 * Builds a two-level list. Each outer row shows a department name from item_designer and holds an
 * inner RecyclerView driven by a new AdapterDesignerItem over that department's entries. A tap in
 * the inner list comes back as an inner index, which this adapter pairs with the outer position
 * before calling its own OnDesignerClick. Rows alternate between two background colours by
 * position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDesignerList;

import java.util.List;

public class AdapterDesigner extends RecyclerHolderBaseAdapter {

    private final List<BeanDesignerList.DataBean> list;
    private OnDesignerClick onDesignerClick;

    public AdapterDesigner(Context context, List<BeanDesignerList.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterIntegralDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterIntegralDetailsHolder holder = (AdapterIntegralDetailsHolder) viewHolder;
        BeanDesignerList.DataBean bean = list.get(position);
        holder.title.setText(bean.getDeptName());
        // A fresh inner adapter is made on every bind, so a recycled row never keeps another
        // department's entries.
        AdapterDesignerItem adapterDesignerItem = new AdapterDesignerItem(getContext(), bean.getList());
        adapterDesignerItem.setOnDesignerClick((view, p) -> {
            // The field is read when the tap happens, not at bind time, so a listener set later
            // still receives taps from rows already shown.
            if (onDesignerClick != null) {
                onDesignerClick.onDesignerClick(view, position, p);
            }
        });
        holder.recycler.setAdapter(adapterDesignerItem);
        // Even positions get #EEF9FC and odd ones #FFFFFF: position 0 is tinted, 1 is white and 2
        // is tinted again.
        holder.layout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#EEF9FC" : "#FFFFFF"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class AdapterIntegralDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;
        @Find(R.id.recycler)
        RecyclerView recycler;
        @Find(R.id.layout)
        LinearLayout layout;

        AdapterIntegralDetailsHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnDesignerClick(OnDesignerClick onDesignerClick) {
        this.onDesignerClick = onDesignerClick;
    }

    public interface OnDesignerClick {
        /**
         * position is the outer row index, and p is the index inside that row's inner list.
         */
        void onDesignerClick(View view, int position, int p);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_designer;
    }
}
