/*
 * Shows a list of shops, each row with a name and a selection icon driven by the bean's selected
 * flag. Taps on a row's layout are forwarded with the row's current layout position to an
 * OnAssignableShopperClick set by the caller. The adapter never changes a bean's flag itself, so a
 * new selection shows only after the data changes and the row is bound again.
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
import com.alvavia.cosmeticapp.bean.BeanTaskDisShoper;

import java.util.List;

/**
 * describe：负责选择门店
 */
public class AdapterAssignableShopper extends RecyclerHolderBaseAdapter {

    /**
     * Read by position in bindView; null counts as zero rows.
     */
    private List<BeanTaskDisShoper.DataBean> dataBeans;

    public AdapterAssignableShopper(Context context,List<BeanTaskDisShoper.DataBean> dataBeans) {
        super(context);
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAssignableShopperHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {

        final AdapterAssignableShopperHolder viewholder = (AdapterAssignableShopperHolder) holder;
        BeanTaskDisShoper.DataBean bean = dataBeans.get(position);
        // A selected bean shows ic_switch_selected, any other ic_switch_nore.
        viewholder.imgShop.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        viewholder.shopName.setText(bean.getName());

        // With no listener set at bind time, this row gets no click handler.
        if (onAssignableShopperClick != null){
            // The layout position is read when the tap happens, not when the row was bound, so the
            // index matches the row's current place.
            viewholder.layoutShop.setOnClickListener(v->onAssignableShopperClick.onAssignableShopperClick(viewholder.layoutShop,viewholder.getLayoutPosition()));
        }

    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }


    class AdapterAssignableShopperHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layoutShop)
        LinearLayout layoutShop;
        @Find(R.id.imgShop)
        ImageView imgShop;
        @Find(R.id.shopName)
        TextView shopName;

        public AdapterAssignableShopperHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this,itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_assignable_shopper;
    }

    //点击事件
    public interface OnAssignableShopperClick{
        void onAssignableShopperClick(View view,int position);
    }

    //点击事件的set、get方法
    private OnAssignableShopperClick onAssignableShopperClick;

    public OnAssignableShopperClick getOnAssignableShopperClick() {
        return onAssignableShopperClick;
    }

    /**
     * Set this before rows are bound; rows bound earlier keep whatever handler they already had.
     */
    public void setOnAssignableShopperClick(OnAssignableShopperClick onAssignableShopperClick) {
        this.onAssignableShopperClick = onAssignableShopperClick;
    }
}
