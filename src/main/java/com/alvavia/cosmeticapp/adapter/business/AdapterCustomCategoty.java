/*
 * Lists category entries, showing each one's code name and code remark in an item_custom_category
 * row, and reports row taps to an optional OnCustomCategotyClick listener. The listener must be
 * set before rows are bound, because bindView attaches a click handler only when one is present.
 * That handler reads the holder's layout position at tap time and passes it on with the row's
 * layout view.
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
import com.alvavia.cosmeticapp.bean.BeanCategory;

import java.util.List;

public class AdapterCustomCategoty extends RecyclerHolderBaseAdapter {
    private List<BeanCategory.DataBean> list;
    /**
     * Optional tap callback. Rows bound while it is null get no click handler from this adapter.
     */
    private OnCustomCategotyClick onCustomCategotyClick;

    public AdapterCustomCategoty(Context context, List<BeanCategory.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCustomCategotyHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterCustomCategotyHolder adapterCustomCategotyHolder = (AdapterCustomCategotyHolder) holder;
        BeanCategory.DataBean bean = list.get(position);
        adapterCustomCategotyHolder.tvName.setText(bean.getCodeName());
        adapterCustomCategotyHolder.tvRemark.setText(bean.getCodeRemark());
        if (onCustomCategotyClick != null) {
            adapterCustomCategotyHolder.layout.setOnClickListener(view -> {
                // getLayoutPosition is read when the tap happens, so the index reported is where
                // the row sits at that moment, not the position captured at bind time.
                int p=adapterCustomCategotyHolder.getLayoutPosition();
                onCustomCategotyClick.onCustomCategotyClick(adapterCustomCategotyHolder.layout,p);
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnCustomCategotyClick getOnCustomCategotyClick() {
        return onCustomCategotyClick;
    }

    public void setOnCustomCategotyClick(OnCustomCategotyClick onCustomCategotyClick) {
        this.onCustomCategotyClick = onCustomCategotyClick;
    }

    class AdapterCustomCategotyHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tvName)
        TextView tvName;
        @Find(R.id.tvRemark)
        TextView tvRemark;
        @Find(R.id.layout)
        ConstraintLayout layout;

        public AdapterCustomCategotyHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * Callback for a tapped row. The view is the row's ConstraintLayout and position is its layout
     * position.
     */
    public interface OnCustomCategotyClick {

        public void onCustomCategotyClick(View view, int position);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_custom_category;
    }
}
