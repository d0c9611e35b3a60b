/*
 * Shows one department's entries as selectable text cells in item_designer_child, and serves as
 * the inner adapter of AdapterDesigner. The selected state comes from each entry's isSelected
 * flag, which this class only reads and uses to switch the text and background colours. A tap
 * reports the view and the bound position to an optional OnDesignerClick.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDesignerList;

import java.util.List;

public class AdapterDesignerItem extends RecyclerHolderBaseAdapter {

    private final List<BeanDesignerList.DataBean.ListBean> list;
    private OnDesignerClick onDesignerClick;

    public AdapterDesignerItem(Context context, List<BeanDesignerList.DataBean.ListBean> list) {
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
        BeanDesignerList.DataBean.ListBean bean = list.get(position);
        holder.tv_child.setText(bean.getRealName());
        // Selected entries get white text on app_color, and the others get color_666 text on a
        // transparent background. Both colours are reset on every bind, so a reused view does not
        // keep the previous entry's highlight.
        holder.tv_child.setTextColor(getContext().getResources().getColor(bean.isSelected()?R.color.white:R.color.color_666));
        holder.tv_child.setBackgroundColor(getContext().getResources().getColor(bean.isSelected()?R.color.app_color:R.color.transparent));
        if (onDesignerClick != null) {
            // The handler passes the position given to this bind. A changed selection shows only
            // after the data is updated and the row is bound again.
            holder.tv_child.setOnClickListener(view -> onDesignerClick.onDesignerClick(holder.tv_child, position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class AdapterIntegralDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_child)
        TextView tv_child;

        AdapterIntegralDetailsHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnDesignerClick(OnDesignerClick onDesignerClick) {
        this.onDesignerClick = onDesignerClick;
    }

    public interface OnDesignerClick {
        void onDesignerClick(View view, int position);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_designer_child;
    }
}
